/*
 * Builds WebAnchorViewModel with the given repository and application for ViewModelProvider and
 * rejects every other requested class.
 */
package com.telnetec.components.webanchor

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WebAnchorViewModelFactory(
    private val webAnchorRepository: WebAnchorRepository,
    private val application: Application
) :

    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when the requested class is WebAnchorViewModel or one of its supertypes, so the
        // unchecked cast to T holds.
        if (modelClass.isAssignableFrom(WebAnchorViewModel::class.java)) {
            return WebAnchorViewModel(webAnchorRepository, application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
