/*
 * Holds three web anchor streams created once when the ViewModel is built: marketplace and
 * employee-profile anchors read from the DAO through the repository, plus the demo anchors.
 * fetchAndSaveWebAnchors runs the repository refresh in viewModelScope, so it stops when the
 * ViewModel is cleared, and new rows reach observers through the DAO-backed LiveData rather than a
 * return value.
 */
package com.telnetec.components.webanchor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class WebAnchorViewModel(
    private val webAnchorRepository: WebAnchorRepository,
    application: Application
) : AndroidViewModel(application) {

    private val _marketPlaceWebAnchor: LiveData<List<WebAnchor>> =
        webAnchorRepository.getWebAnchors(
            WebAnchorLocation.MARKET_PLACE.getLocation()
        )

    private val _employeeProfileWebAnchor: LiveData<List<WebAnchor>> =
        webAnchorRepository.getWebAnchors(
            WebAnchorLocation.EMPLOYEE_PROFILE.getLocation()
        )

    /**
     * Building the ViewModel starts the demo query when no demo LiveData is cached yet.
     */
    private val _demoWebAnchor: LiveData<List<WebAnchor>> =
        webAnchorRepository.getDemoWebAnchors()

    val marketPlaceWebAnchor: LiveData<List<WebAnchor>>
        get() = _marketPlaceWebAnchor

    val employeeProfileWebAnchor: LiveData<List<WebAnchor>>
        get() = _employeeProfileWebAnchor

    val demoWebAnchor: LiveData<List<WebAnchor>>
        get() = _demoWebAnchor

    fun fetchAndSaveWebAnchors() {
        viewModelScope.launch { webAnchorRepository.fetchAndSaveWebAnchors() }
    }
}
