package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' FusedLocationProviderClient (play-services-location), which
 * asks the Play services app for locations and so cannot run here. It answers from Android's own
 * location service instead: the last location is the newest fix that service holds for its
 * enabled providers, and updates come from the provider that the request's priority names (GPS for
 * high accuracy, otherwise the network). A run or a test sets the location through that service,
 * e.g. with Robolectric's ShadowLocationManager. Like the real client it needs the location
 * permission: without it the tasks fail or the request throws SecurityException.
 */
public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    /** The listener registered with the location service for each callback. */
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest location that the location service holds for any enabled provider; the task
     * succeeds with null when there is none, and fails without the location permission.
     */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(newest);
    }

    /**
     * Sends the callback each new location of the provider that the request's priority names, on
     * the given looper, until {@link #removeLocationUpdates} is called for it. A second request for
     * the same callback replaces the first.
     */
    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        locationManager.requestLocationUpdates(provider, request.getMinUpdateMillis(), 0, listener, looper);
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    /**
     * Stops the updates sent to the callback; does nothing for a callback that gets none.
     */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
