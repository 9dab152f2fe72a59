package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for Google Maps' MapsInitializer (play-services-maps, not in this build), which loads
 * the maps code of the Play services app. The stand-in map is plain code of this build, so there
 * is nothing to load.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
