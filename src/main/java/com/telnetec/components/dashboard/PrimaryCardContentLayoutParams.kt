/*
 * Default RelativeLayout params for card content: full width, wrapped height and centred. They are
 * placed below the header and above the footer by their ids, and a null header or footer simply
 * skips its rule.
 */
package com.telnetec.components.dashboard

import android.view.ViewGroup
import android.widget.RelativeLayout

interface PrimaryCardContentLayoutParams {
    fun createLayoutParams(header: RelativeLayout?, footer: RelativeLayout?): ViewGroup.LayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        addRule(RelativeLayout.CENTER_IN_PARENT)
        header?.run { addRule(RelativeLayout.BELOW, id) }
        footer?.run { addRule(RelativeLayout.ABOVE, id) }
    }
}
