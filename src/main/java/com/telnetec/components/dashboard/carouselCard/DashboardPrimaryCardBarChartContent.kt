/*
 * Shows an MPAndroidChart bar chart with five bars and strips away its axes, legend, description
 * and touch handling. The constructor inflates the layout, then calls populateData to look up the
 * chart and set its data, then calls updateBarChartUI to style it.
 */
package com.telnetec.components.dashboard.carouselCard

import android.content.Context
import android.widget.RelativeLayout

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.telnetec.components.R
import com.telnetec.components.dashboard.PrimaryCardContentLayoutParams

class DashboardPrimaryCardBarChartContent : RelativeLayout, PrimaryCardContentLayoutParams {

    /**
     * This is lateinit and assigned in populateData, so any use before that call throws.
     */
    private lateinit var barChart: BarChart

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.dashboard_primary_card_barchart_content, this)
        populateData()
        updateBarChartUI()
    }

    private fun populateData() {
        val entries = mutableListOf<BarEntry>()
        for (i in 1..5) {
            // Bars sit at x = 1..5 with heights 20..24; for example, i = 3 gives BarEntry(3f,
            // 22f).
            entries.add(BarEntry(i.toFloat(), (19 + i).toFloat()))
        }

        val set = BarDataSet(entries, "")
        barChart = findViewById(R.id.chart)
        barChart.data = BarData(set)
        barChart.invalidate()
    }

    private fun updateBarChartUI() {
        barChart.axisLeft.isEnabled = false
        barChart.axisRight.isEnabled = false
        barChart.xAxis.isEnabled = false
        // The left axis is hidden, but its minimum is still set to 0 so bars start from zero.
        barChart.axisLeft.axisMinimum = 0f
        barChart.description = null
        barChart.setTouchEnabled(false)
        barChart.legend.isEnabled = false
        barChart.isScaleYEnabled = false
    }
}
