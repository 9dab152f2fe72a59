/*
 * Default RelativeLayout params for a card footer: full width, aligned to the parent's bottom, at
 * a fixed 64 dp height. The height is converted to pixels using the display density and rounded to
 * the nearest pixel; for example, density 2.625 gives 168 px.
 */
package com.telnetec.components.dashboard

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.telnetec.utils.ResUtil
import kotlin.math.roundToInt

interface PrimaryCardFooterLayoutParams {
    fun createLayoutParams(): ViewGroup.LayoutParams {
        val fixedHeight: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            64f,
            ResUtil.getResources().displayMetrics
        )
        return RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, fixedHeight.roundToInt()).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
    }
}
