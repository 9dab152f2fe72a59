/*
 * Keeps the time of the last successful web anchor fetch in private SharedPreferences named after
 * the class's simple name. It decides from that time whether a new fetch is due, and it can wipe
 * the stored time so the next check forces a fetch.
 */
package com.telnetec.components.webanchor

import android.content.Context
import com.telnetec.PeopleApplication
import com.telnetec.loaders.Dependencies
import java.util.concurrent.TimeUnit

class WebAnchorSharedPreferenceData {
    companion object {
        private var TAG = WebAnchorSharedPreferenceData::class.java.simpleName
        private const val LAST_WEB_ANCHOR_UPDATE = "LAST_WEB_ANCHOR_UPDATE"
        /**
         * In seconds, so 3600 is one hour, compared against a delta also in seconds.
         */
        private const val WEB_ANCHOR_UPDATE_INTERVAL = 60 * 60
        fun needFetchWebAnchorsData(): Boolean {
            val sp = PeopleApplication.getPeopleApplication()
                .getSharedPreferences(TAG, Context.MODE_PRIVATE)
            val lastUpdate = sp.getLong(LAST_WEB_ANCHOR_UPDATE, 0)
            // Zero is the default when nothing is stored or after clearData, so a fetch is always
            // due.
            if (lastUpdate == 0L) {
                return true
            }
            val now = Dependencies.instance().wallClock().currentTimeMillis()
            // A stored time later than now is treated as 365 days old, forcing a fetch; otherwise,
            // for example, lastUpdate 10,000,000 ms and now 13,700,000 ms give 3700 s, which
            // exceeds 3600, while exactly 3600 s does not.
            val delta = if (lastUpdate > now) {
                TimeUnit.DAYS.toSeconds(365)
            } else {
                (now - lastUpdate) / 1000
            }
            return delta > WEB_ANCHOR_UPDATE_INTERVAL
        }

        fun updateWebAnchorLastUpdateTime() {
            PeopleApplication.getPeopleApplication()
                .getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putLong(
                    LAST_WEB_ANCHOR_UPDATE,
                    Dependencies.instance().wallClock().currentTimeMillis()
                ).apply()
        }

        fun clearData() {
            val sp = PeopleApplication.getPeopleApplication()
                .getSharedPreferences(TAG, Context.MODE_PRIVATE)
            // Removes every key in this file, not only the timestamp.
            sp.edit().clear().apply()
        }
    }
}
