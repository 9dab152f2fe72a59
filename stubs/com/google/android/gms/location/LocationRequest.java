package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationRequest (play-services-location, which needs the
 * Play services app and so is not in this build). It keeps what a request asks for: how accurate
 * the location must be and how often updates may come; {@link FusedLocationProviderClient} reads
 * them to pick the provider of Android's location service and the updates' spacing.
 */
public class LocationRequest {

    /** The most accurate location available, the GPS provider's. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    /** About the accuracy of a city block, the network provider's. */
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    /** Wanted time between updates, in milliseconds; an hour unless set. */
    private long interval = 60 * 60 * 1000;
    /** Shortest time between updates that the receiver can handle, in milliseconds. */
    private long fastestInterval = interval / 6;

    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    /**
     * The time that updates must at least lie apart: the wanted interval, unless the receiver can
     * take them faster.
     */
    long getMinUpdateMillis() {
        return Math.min(interval, fastestInterval);
    }
}
