/*
 * Inflates its layout, then fills the card_highlights row with three
 * DashboardPrimaryCardHighlightsContentItem views of equal share.
 */
package com.telnetec.components.dashboard.carouselCard

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.telnetec.components.R
import com.telnetec.components.dashboard.PrimaryCardContentLayoutParams

class DashboardPrimaryCardHighlightsContent(context: Context) : RelativeLayout(context),
    PrimaryCardContentLayoutParams {
    init {
        inflate(context, R.layout.dashboard_primary_card_highlights_content, this)
        populateData()
    }

    private fun populateData() {
        val parent = findViewById<LinearLayout>(R.id.card_highlights)
        for (i in 1..3) {
            val itemView = DashboardPrimaryCardHighlightsContentItem(context)
            // With width 0 and weight 1 each, the three items split the row's free width equally
            // when the row is horizontal.
            val layoutsParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutsParams.weight = 1.0f
            layoutsParams.gravity = Gravity.CENTER_HORIZONTAL
            itemView.layoutParams = layoutsParams
            // The layout-params gravity places the item in its slot, while this gravity centres
            // the item's own children.
            itemView.gravity = Gravity.CENTER_HORIZONTAL
            parent.addView(itemView)
        }
    }
}
