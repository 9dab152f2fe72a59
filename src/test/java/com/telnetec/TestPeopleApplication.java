package com.telnetec;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * The app's application class as it starts on a device after install: Robolectric uses this class
 * in place of {@link PeopleApplication} (it looks for "Test" + the manifest's application class)
 * and grants the install-time permissions that the manifest asks for and the app checks at start
 * (INTERNET, ACCESS_NETWORK_STATE), which Android grants at install but Robolectric does not.
 */
public class TestPeopleApplication extends PeopleApplication {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
