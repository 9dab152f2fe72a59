/*
 * Feeds a RecyclerView with web anchors, one row each, inflated from TabViewHolderBinding. The
 * list stays null until setActiveWebAnchors is called, so the count is zero before then. Each new
 * list redraws every row. The optional employee, set through the secondary constructor, is handed
 * to each row on bind.
 */
package com.telnetec.components.webanchor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnetec.components.databinding.TabViewHolderBinding
import com.telnetec.components.people.Employee

class WebAnchorProductsAdapter() : RecyclerView.Adapter<WebAnchorProductsViewHolder>() {

    constructor(employee: Employee) : this() {
        this.employee = employee
    }

    private lateinit var binding: TabViewHolderBinding
    private var activeWebAnchors: List<WebAnchor>? = null
    private var employee: Employee? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebAnchorProductsViewHolder {
        binding = TabViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WebAnchorProductsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WebAnchorProductsViewHolder, position: Int) {

        activeWebAnchors?.let {
            // Only the last row gets the full divider; for example, with 3 anchors that is
            // position 2.
            holder.onBind(it[position], position == it.size - 1, employee)
        }
    }

    override fun getItemCount(): Int {
        return activeWebAnchors?.size ?: 0
    }

    fun setActiveWebAnchors(activeWebAnchors: List<WebAnchor>) {

        this.activeWebAnchors = activeWebAnchors
        notifyDataSetChanged()
    }
}
