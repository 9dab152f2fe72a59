/*
 * Builds the inbox task section by inflating dashboard_inbox_task and taking its id from
 * DashboardUtil. It then fills its list with five tasks through DashboardInboxTaskAdapter.
 */
package com.telnetec.components.dashboard.carouselCard

import android.content.Context
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnetec.components.R
import com.telnetec.utils.DashboardUtil

class DashboardInboxTaskSection(context: Context) : RelativeLayout(context) {
    init {
        inflate(context, R.layout.dashboard_inbox_task, this)
        id = DashboardUtil.generateViewId(this)

        val recyclerView: RecyclerView = findViewById(R.id.inbox_task_list)
        // Turning off nested scrolling stops this list from passing scroll events to an enclosing
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = DashboardInboxTaskAdapter()
        recyclerView.adapter = adapter
        val data = mutableListOf<Task>()
        for (i in 1..5) {
            // Ids run from "1" to "5", so the comparator sees five distinct items.
            data.add(Task(i.toString(), "The is testing title $i", ""))
        }
        adapter.submitList(data)
    }
}
