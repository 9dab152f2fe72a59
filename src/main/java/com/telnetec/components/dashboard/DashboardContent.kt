package com.telnetec.components.dashboard

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable

/**
 * What the dashboard tab shows: the dashboard screen (carousel of cards, then the inbox tasks).
 */
@ExperimentalMaterialApi
@Composable
fun DashboardContent() {
    DashboardScreen()
}
