/*
 * Supplies web anchors as LiveData: anchors stored for a location come from the DAO, and demo
 * anchors are fetched once over the network and cached in WebAnchorDemoEssentialData.
 * fetchAndSaveWebAnchors pulls the live list on the IO dispatcher, tags each anchor with a
 * location and inserts the list through the DAO, so observers of getWebAnchors see the new rows.
 * Each successful response, live or demo, stamps the last-update time in
 * WebAnchorSharedPreferenceData.
 */
package com.telnetec.components.webanchor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telnetec.loaders.Dependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebAnchorRepository(application: Application) {

    private val webAnchorDao: WebAnchorDao =
        WebAnchorDatabase.getDatabase(application).webAnchorDao()
    private val webAnchorRequester: WebAnchorRequester = Dependencies.instance().webAnchorRequester()

    fun getWebAnchors(location: String): LiveData<List<WebAnchor>> {
        return webAnchorDao.getWebAnchors(location)
    }

    /**
     * Returns the cached demo LiveData when one exists; otherwise it returns a new empty LiveData
     * that is filled when the query succeeds, and a successful response with no demo list leaves
     * it empty but still updates the timestamp.
     */
    fun getDemoWebAnchors(): LiveData<List<WebAnchor>> {
        val demoWebAnchors = WebAnchorDemoEssentialData.webAnchors
        if (demoWebAnchors != null) {
            return demoWebAnchors
        }

        val demoLiveData: MutableLiveData<List<WebAnchor>> = MutableLiveData()

        // Cache demoLiveData immediately so that other observers (e.g. concurrent calls)
        // in the no-cache case re-use this result
        WebAnchorDemoEssentialData.webAnchors = demoLiveData

        Dependencies.instance().requester().webAnchorsQuery(
            {
                WebAnchorSharedPreferenceData.updateWebAnchorLastUpdateTime()
                val fetchedDemoWebAnchors = it?.data?.activeMobileDemoWebAnchors
                if (fetchedDemoWebAnchors == null) {
                    return@webAnchorsQuery
                }
                demoLiveData.value = fetchedDemoWebAnchors
            },
            {
                // On error the LiveData is dropped from the cache, so a later call retries.
                if (WebAnchorDemoEssentialData.webAnchors === demoLiveData) {
                    // The identity check clears the cache only if it still holds this call's
                    // LiveData, so a newer one stored by a later call is kept.
                    WebAnchorDemoEssentialData.webAnchors = null
                }
                return@webAnchorsQuery
            }
        )

        return demoLiveData
    }

    suspend fun fetchAndSaveWebAnchors() {
        withContext(Dispatchers.IO) {
            try {
                val response = webAnchorRequester.fetchWebAnchors()
                // A null response or a null list ends the refresh without touching the timestamp
                // or the database.
                val webAnchors = response?.data?.activeMobileWebAnchors ?: return@withContext
                WebAnchorSharedPreferenceData.updateWebAnchorLastUpdateTime()
                insertWebAnchors(webAnchors)
            } catch (e: VolleyError) {
                // Only VolleyError is caught here; any other exception propagates to the caller's
                // coroutine.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Sets each anchor's location in place before the whole list goes to the DAO in one insert.
     */
    private suspend fun insertWebAnchors(webAnchors: List<WebAnchor>?) {
        webAnchors?.forEach {
            // The location is the text before the first dot, for example "marketplace.banner"
            // gives "marketplace", and a uniqueId with no dot is used whole.
            val location = it.uniqueId.split(".").first()
            it.location = WebAnchorLocation.fromString(location)
        }
        webAnchors?.let {
            webAnchorDao.insert(it)
        }
    }
}
