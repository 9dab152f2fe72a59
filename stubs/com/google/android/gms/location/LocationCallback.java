package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationCallback (play-services-location, not in this
 * build): the receiver of the updates that {@link FusedLocationProviderClient} delivers. A
 * subclass overrides what it wants to hear of.
 */
public class LocationCallback {

    /**
     * Called with each update, on the looper the updates were requested on.
     */
    public void onLocationResult(LocationResult result) {
    }
}
