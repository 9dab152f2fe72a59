/*
 * Lets Room store WebAnchorLocation as its string. Writing uses getLocation. Reading compares the
 * text against each known string and falls back to UNKNOWN, which is the same result fromString
 * gives.
 */
package com.telnetec.components.webanchor

import androidx.room.TypeConverter

class WebAnchorLocationConverter {

    @TypeConverter
    fun toWebAnchorLocation(webAnchorLocation: String): WebAnchorLocation {
        return when (webAnchorLocation) {
            WebAnchorLocation.MARKET_PLACE.getLocation() -> {
                WebAnchorLocation.MARKET_PLACE
            }
            WebAnchorLocation.EMPLOYEE_PROFILE.getLocation() -> {
                WebAnchorLocation.EMPLOYEE_PROFILE
            }
            else -> {
                // A stored "unknown" also ends up here, since it matches neither case above.
                WebAnchorLocation.UNKNOWN
            }
        }
    }

    @TypeConverter
    fun toString(location: WebAnchorLocation): String {
        return location.getLocation()
    }
}
