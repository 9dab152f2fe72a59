/*
 * Shows one web anchor as a tab row and opens it when tapped. onBind styles the row by location:
 * employee-profile anchors are larger and tinted green, the others smaller and blue. It then loads
 * a resized icon with Glide and picks which divider to show. A tap builds the page address from
 * the server base and appUrl and adds the employee filter for employee-profile anchors. It then
 * opens a web view screen chosen by demo mode, and finally records an analytics event if one comes
 * back for the anchor.
 */
package com.telnetec.components.webanchor

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telnetec.components.R
import com.telnetec.components.databinding.TabViewHolderBinding
import com.telnetec.components.people.Employee
import com.telnetec.loaders.Dependencies
import com.telnetec.network.Requester
import com.telnetec.utils.DemoUtil
import com.telnetec.utils.IntentUtil
import com.telnetec.utils.ResUtil
import com.telnetec.utils.TabUtil

class WebAnchorProductsViewHolder(binding: TabViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val productImage: ImageView
    private val productTitle: TextView
    private val fullDivider: View
    private val spacedDivider: View

    init {
        this.productImage = binding.tabImage
        this.productTitle = binding.tabTitle
        this.fullDivider = binding.fullDivider
        this.spacedDivider = binding.spacedDivider
    }

    fun onBind(
        webAnchor: WebAnchor,
        showFullDivider: Boolean,
        employee: Employee?
    ) {
        // Any other location, UNKNOWN included, takes the marketplace style below.
        val isEmployeeProfileWebAnchor = webAnchor.location == WebAnchorLocation.EMPLOYEE_PROFILE
        if (isEmployeeProfileWebAnchor) {
            this.productTitle.textSize = 14f
            this.productImage.setColorFilter(ResUtil.getColor(R.color.greenAccent))
        } else {
            this.productTitle.textSize = 13f
            this.productImage.setColorFilter(ResUtil.getColor(R.color.blue))
        }
        this.productTitle.text = webAnchor.title
        // Requests the icon at 29 by 29.
        val urlForResizedImage =
            Dependencies.instance().requester().getUrlForResizedImage(
                webAnchor.appIconUrl,
                29,
                29,
                false
            )
        Glide.with(this.itemView.context).load(urlForResizedImage)
            .into(this.productImage)
        // Exactly one divider is visible: the full one on the last row and the spaced one on every
        // other row.
        this.fullDivider.visibility = if (showFullDivider) View.VISIBLE else View.GONE
        this.spacedDivider.visibility = if (showFullDivider) View.GONE else View.VISIBLE
        // The listener is replaced on each bind, so it captures the anchor and employee from the
        // latest bind.
        this.itemView.setOnClickListener {

            // appUrl is joined right after the server's address, so it has to begin with "/".
            val uriBuilder = Uri.parse(
                "${Requester.YP3_OAUTH_SERVER_URL}${webAnchor.appUrl}"
            )
                .buildUpon()

            // Employee profile anchors are filtered on the shown employee
            if (isEmployeeProfileWebAnchor) {
                // The adapter passes a null employee here when it was built without one.
                uriBuilder.appendQueryParameter("filteredEmployeeId", employee?.id)
            }

            val webViewActivityIntent =
                if (DemoUtil.isRunningDemo()) {
                    IntentUtil.getDemoWebAnchorWebViewActivity(
                        it.context,
                        uriBuilder.toString(),
                        webAnchor.title,
                        webAnchor.uniqueId
                    )
                } else {
                    IntentUtil.getSessionHandOffWebViewActivity(
                        it.context,
                        uriBuilder.toString(),
                        webAnchor.title,
                        true,
                        webAnchor.uniqueId
                    )
                }
            it.context.startActivity(webViewActivityIntent)
            // The screen is started first, and tracking happens only when a non-null event comes
            // back.
            val tabPressedEvent = TabUtil.getAnalyticsTabPressedEvent(webAnchor.uniqueId)
            tabPressedEvent?.let {
                Dependencies.instance().analytics().track(tabPressedEvent)
            }
        }
    }
}
