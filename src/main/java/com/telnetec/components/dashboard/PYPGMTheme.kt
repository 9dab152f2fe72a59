package com.telnetec.components.dashboard

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.telnetec.components.R

/**
 * The app's Material theme for Compose content: the app's primary colours and its light
 * background, so Compose screens look like the rest of the app. Screens that open their own
 * MaterialTheme inside it keep these colours.
 */
@Composable
fun PYPGMTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(
            primary = colorResource(R.color.primary),
            primaryVariant = colorResource(R.color.primary_a),
            secondary = colorResource(R.color.cyan),
            background = colorResource(R.color.lightBackground),
        ),
        content = content
    )
}
