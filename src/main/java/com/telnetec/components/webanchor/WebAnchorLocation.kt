/*
 * Pairs each anchor location with the string stored for it, and looks locations up from strings.
 */
package com.telnetec.components.webanchor

enum class WebAnchorLocation(private val location: String) {

    MARKET_PLACE("marketplace"),
    EMPLOYEE_PROFILE("employee-profile"),
    UNKNOWN("unknown");

    fun getLocation(): String {
        return location
    }

    companion object {
        private val map = WebAnchorLocation.values().associateBy(WebAnchorLocation::location)
        /**
         * Matching is exact, so "Marketplace" gives UNKNOWN.
         */
        fun fromString(location: String) = map[location] ?: UNKNOWN
    }
}
