/*
 * Holds a footer view that inflates dashboard_primary_card_cta_footer into itself and takes its id
 * from DashboardUtil.generateViewId. It can be passed wherever PrimaryCardFooterLayoutParams is
 * expected.
 */
package com.telnetec.components.dashboard.carouselCard

import android.content.Context
import android.widget.RelativeLayout

import com.telnetec.components.R
import com.telnetec.components.dashboard.PrimaryCardFooterLayoutParams
import com.telnetec.utils.DashboardUtil

class DashboardPrimaryCardCtaFooter(context: Context) : RelativeLayout(context),
    PrimaryCardFooterLayoutParams {
    init {
        inflate(context, R.layout.dashboard_primary_card_cta_footer, this)
        id = DashboardUtil.generateViewId(this)
    }
}
