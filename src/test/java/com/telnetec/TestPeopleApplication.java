package com.telnetec;

import android.Manifest;

import com.google.common.eventbus.EventBus;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.EventBusUtil;

import org.robolectric.Shadows;

import java.lang.reflect.Field;

/**
 * The app's own PeopleApplication as Robolectric hosts it: Android grants the manifest's
 * install-time permissions (INTERNET, network state) before the application starts, which
 * Robolectric leaves to the test; this grants them, then runs PeopleApplication as it is.
 * Firebase Messaging's automatic token fetch is turned off, as its own setting allows, so that no
 * test reaches Google's servers. Each test's application is a new process: the classes' shared
 * state lasts across tests, so the event bus and the app's dependencies are renewed first, and the
 * application registers its handlers (the logout manager) on the new bus, where nothing from an
 * earlier test's screens hears this test's events.
 */
public class TestPeopleApplication extends PeopleApplication {

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        getSharedPreferences("com.google.firebase.messaging", MODE_PRIVATE).edit()
                .putBoolean("auto_init", false).commit();
        try {
            Field bus = EventBusUtil.class.getDeclaredField("instance");
            bus.setAccessible(true);
            bus.set(null, new EventBus());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Dependencies.instance().reset();
        super.onCreate();
    }
}
