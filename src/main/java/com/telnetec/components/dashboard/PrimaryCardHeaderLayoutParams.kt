/*
 * Default RelativeLayout params for a card header: full width, wrapped height, aligned to the top
 * of the parent.
 */
package com.telnetec.components.dashboard

import android.view.ViewGroup
import android.widget.RelativeLayout

interface PrimaryCardHeaderLayoutParams {
    fun createLayoutParams(): ViewGroup.LayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        addRule(RelativeLayout.ALIGN_PARENT_TOP)
    }
}
