package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationSettingsStates (play-services-location, not in this
 * build). The app takes it from a settings check but reads nothing from it, so nothing is held
 * here; the check's status says whether the settings suffice.
 */
public class LocationSettingsStates {

    LocationSettingsStates() {
    }
}
