/*
 * Holds a header view that inflates dashboard_primary_card_default_header into itself and takes
 * its id from DashboardUtil.generateViewId. It implements PrimaryCardHeaderLayoutParams.
 */
package com.telnetec.components.dashboard.carouselCard

import android.content.Context
import android.widget.RelativeLayout

import com.telnetec.components.R
import com.telnetec.components.dashboard.PrimaryCardHeaderLayoutParams
import com.telnetec.utils.DashboardUtil

class DashboardPrimaryCardDefaultHeader(context: Context) : RelativeLayout(context),
    PrimaryCardHeaderLayoutParams {
    init {
        inflate(context, R.layout.dashboard_primary_card_default_header, this)
        id = DashboardUtil.generateViewId(this)
    }
}
