package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps, not in this build): told
 * when a {@link MapView}'s map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
