package com.telnetec.components.dashboard

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Covers the centred page and pages to its left or partly to the right.
        if (position <= 1f) // [-Infinity,1]
        {
            // Modify the default slide transition to shrink the page as well
            val scaleFactor = MIN_SCALE + (1 - abs(position)) * (MAX_SCALE - MIN_SCALE)
            page.apply {
                scaleX = scaleFactor

                // Pushes side pages slightly toward the centre; at exactly 0 translationX is left
                // as it was.
                if (position > 0) {
                    //noinspection AndroidLintNewApi
                    translationX = -scaleFactor * 2
                } else if (position < 0) {
                    //noinspection AndroidLintNewApi
                    translationX = scaleFactor * 2
                }
                scaleY = scaleFactor
            }
        } else // (1,+Infinity]
        {
            // This page is way off-screen to the right.
            page.apply {
                // Pages beyond the right edge stay at the smallest scale so they do not jump when
                // they come into view.
                scaleX = MIN_SCALE
                scaleY = MIN_SCALE
            }
        }
    }

    companion object {
        const val MAX_SCALE = 1.0f
        const val MIN_SCALE = 0.90f
    }
}
