package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * Stand-in for Google Play services' LocationSettingsStatusCodes (play-services-location, not in
 * this build): the status codes of a settings check, which are the common ones
 * (e.g. {@code RESOLUTION_REQUIRED} when the user must change the settings).
 */
public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    private LocationSettingsStatusCodes() {
    }
}
