/*
 * Inflates dashboard_primary_card_highlights_content_item into itself; it sets no id and is added
 * by DashboardPrimaryCardHighlightsContent.
 */
package com.telnetec.components.dashboard.carouselCard

import android.content.Context
import android.widget.RelativeLayout

import com.telnetec.components.R

class DashboardPrimaryCardHighlightsContentItem(context: Context) : RelativeLayout(context) {
    init {
        inflate(getContext(), R.layout.dashboard_primary_card_highlights_content_item, this)
    }
}
