/*
 * A singleton function object that builds a DashboardPrimaryCardBarChartContent from the Context
 * passed on each call.
 */
package com.telnetec.components.dashboard

import android.content.Context
import com.telnetec.components.dashboard.carouselCard.DashboardPrimaryCardBarChartContent

private object CarouselBarChartContentFactory : (Context) -> DashboardPrimaryCardBarChartContent {
    override fun invoke(ctx: Context): DashboardPrimaryCardBarChartContent = DashboardPrimaryCardBarChartContent(ctx)
}
