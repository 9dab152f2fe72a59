package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationAvailability (play-services-location, not in this
 * build). The app only names it in a callback's signature; {@link FusedLocationProviderClient}
 * reports no availability changes, so nothing is held here.
 */
public class LocationAvailability {

    private LocationAvailability() {
    }
}
