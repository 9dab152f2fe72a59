package com.telnetec;

import android.Manifest;

import org.robolectric.Shadows;

/**
 * The app's own PeopleApplication as Robolectric hosts it: Android grants the manifest's
 * install-time permissions (INTERNET, network state) before the application starts, which
 * Robolectric leaves to the test; this grants them, then runs PeopleApplication as it is.
 * Firebase Messaging's automatic token fetch is turned off, as its own setting allows, so that no
 * test reaches Google's servers.
 */
public class TestPeopleApplication extends PeopleApplication {

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        getSharedPreferences("com.google.firebase.messaging", MODE_PRIVATE).edit()
                .putBoolean("auto_init", false).commit();
        super.onCreate();
    }
}
