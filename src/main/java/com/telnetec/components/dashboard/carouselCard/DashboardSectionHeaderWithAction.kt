/*
 * Inflates dashboard_section_header_with_action into itself and takes its id from
 * DashboardUtil.generateViewId.
 */
package com.telnetec.components.dashboard.carouselCard

import android.content.Context
import android.widget.RelativeLayout

import com.telnetec.components.R
import com.telnetec.utils.DashboardUtil

class DashboardSectionHeaderWithAction (context: Context) : RelativeLayout(context) {
    init {
        inflate(context, R.layout.dashboard_section_header_with_action, this)
        id = DashboardUtil.generateViewId(this)
    }
}
