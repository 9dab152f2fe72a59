package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings (play-services-maps, not in this build): which gestures a
 * map takes. The stand-in {@link MapView} takes none; the setting is kept as asked.
 */
public final class UiSettings {

    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
