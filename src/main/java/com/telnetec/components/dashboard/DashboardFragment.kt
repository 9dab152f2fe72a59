/*
 * Dashboard screen fragment whose view is a ComposeView that renders DashboardContent inside
 * PYPGMTheme. It turns on its options menu when initialised. When the menu is created, it inflates
 * the dashboard menu, sets a blue action bar background, and tints the app title and the inbox
 * item's title with the primary colour. The data-fetch and empty-state hooks do nothing, and auto
 * refresh is off.
 */
package com.telnetec.components.dashboard

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import com.telnetec.components.R
import com.telnetec.fragments.BaseNetworkFragment
import com.telnetec.utils.ResUtil

class DashboardFragment : BaseNetworkFragment() {
    @ExperimentalMaterialApi
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PYPGMTheme {
                    DashboardContent()
                }
            }
        }
    }

    override fun initializeFragment() {
        // Without this call, onCreateOptionsMenu below is never called, so the menu and the action
        // bar styling would not be applied.
        setHasOptionsMenu(true)
    }

    override fun fetchData() {
    }


    override fun fetchEmptyState() {
    }

    override fun getLayout() = R.layout.fragment_dashboard

    override fun getRefreshTime(): Long = 0

    override fun shouldAutoRefresh() = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_dashboard, menu)

        (requireActivity() as AppCompatActivity).supportActionBar?.run {
            // The span runs from 0 to length, so every character of the app name takes the primary
            // colour.
            title = SpannableString(ResUtil.getString(R.string.app_name)).apply {
                setSpan(ForegroundColorSpan(ResUtil.getColor(R.color.primary)), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            setBackgroundDrawable(ColorDrawable(ResUtil.getColor(R.color.blue)))

            // Inside apply, title resolves to the menu item's title, not the action bar's, because
            // the item is the innermost receiver.
            menu.findItem(R.id.menu_dashboard_inbox).apply {
                val colouredTitle = SpannableString(title).apply {
                    setSpan(ForegroundColorSpan(ResUtil.getColor(R.color.primary)), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                title = colouredTitle
            }
        }
    }

    companion object {
        fun newInstance(): DashboardFragment = DashboardFragment()
    }
}
