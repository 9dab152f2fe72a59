/*
 * Inflates dashboard_primary_card_default_content into itself as a PrimaryCardContentLayoutParams
 * view; unlike the header and footer views, it sets no id.
 */
package com.telnetec.components.dashboard.carouselCard

import android.content.Context
import android.widget.RelativeLayout

import com.telnetec.components.R
import com.telnetec.components.dashboard.PrimaryCardContentLayoutParams

class DashboardPrimaryCardDefaultContent(context: Context) : RelativeLayout(context),
    PrimaryCardContentLayoutParams {
    init {
        inflate(context, R.layout.dashboard_primary_card_default_content, this)
    }
}
