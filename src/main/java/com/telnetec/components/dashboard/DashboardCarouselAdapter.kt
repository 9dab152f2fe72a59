/*
 * Supplies a RecyclerView carousel of dashboard primary cards, one per item up to the count given
 * by size, where each card's arrangement is chosen by its position. getItemViewType returns the
 * position itself, so onCreateViewHolder receives the position as viewType and uses a when over it
 * to build the card. Each branch inflates the shared card layout and adds header, footer and
 * content views into its dashboardPrimaryCard container. Content views go in last, and their
 * createLayoutParams receives the header and footer instances, or null where the variant has none.
 * Binding adds nothing, so a card's look is fixed entirely when its holder is created.
 */
package com.telnetec.components.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telnetec.components.dashboard.carouselCard.DashboardPrimaryCardBarChartContent
import com.telnetec.components.dashboard.carouselCard.DashboardPrimaryCardCtaFooter
import com.telnetec.components.dashboard.carouselCard.DashboardPrimaryCardDefaultContent
import com.telnetec.components.dashboard.carouselCard.DashboardPrimaryCardDefaultHeader
import com.telnetec.components.dashboard.carouselCard.DashboardPrimaryCardHighlightsContent
import com.telnetec.components.dashboard.carouselCard.DashboardPrimaryCardSubtitleHeader
import com.telnetec.components.dashboard.carouselCard.DashboardPrimaryCardTwoCtaFooter
import com.telnetec.components.databinding.DashboardPrimaryCardBinding

/**
 * size is reported unchanged as the item count. Because view types equal positions, a size of 12
 * gives twelve distinct types, and positions 9, 10 and 11 all fall to the else layout.
 */
class DashboardCarouselAdapter(val size: Int) : RecyclerView.Adapter<DashboardCarouselAdapter.ViewHolder>() {


    /**
     * Wraps the inflated card root returned by onCreateViewHolder; it keeps no references to the
     * header, footer or content views added there.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the root gets layout params suited to the RecyclerView, but
        // attachToParent is false because RecyclerView adds the item view itself; attaching here
        // would give the view a parent twice.
        val dashboardCarouselCardBinding = DashboardPrimaryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The root becomes the item view, while every variant adds its pieces to
        // dashboardPrimaryCard, a view inside this root.
        val containerView = dashboardCarouselCardBinding.root

        // viewType is the adapter position, so branches 0 through 8 each fix the card for one
        // position, and every later position takes the else branch.
        when (viewType) {
            // A subtitle header, a single-CTA footer and default content placed with reference to
            // both.
            0 -> {
                val dashboardPrimaryCardSubtitleHeader =
                    DashboardPrimaryCardSubtitleHeader(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardSubtitleHeader,
                    dashboardPrimaryCardSubtitleHeader.createLayoutParams()
                )

                val dashboardPrimaryCardCtaFooter =
                    DashboardPrimaryCardCtaFooter(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardCtaFooter,
                    dashboardPrimaryCardCtaFooter.createLayoutParams()
                )

                // The content is created after the header and footer because its
                // createLayoutParams takes both instances, so they have to exist before this call;
                // the same order holds in every branch that has a header or footer.
                val dashboardPrimaryCardDefaultContent =
                    DashboardPrimaryCardDefaultContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardDefaultContent,
                    dashboardPrimaryCardDefaultContent.createLayoutParams(
                        dashboardPrimaryCardSubtitleHeader,
                        dashboardPrimaryCardCtaFooter
                    )
                )
            }
            // No header here: only a single-CTA footer, and the content gets null in place of a
            // header.
            1 -> {

                val dashboardPrimaryCardCtaFooter =
                    DashboardPrimaryCardCtaFooter(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardCtaFooter,
                    dashboardPrimaryCardCtaFooter.createLayoutParams()
                )

                val dashboardPrimaryCardDefaultContent =
                    DashboardPrimaryCardDefaultContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardDefaultContent,
                    dashboardPrimaryCardDefaultContent.createLayoutParams(
                        null,
                        dashboardPrimaryCardCtaFooter
                    )
                )
            }
            // The default header with highlights content and no footer, so the content's footer
            // argument is null.
            2 -> {
                val dashboardPrimaryCardDefaultHeader =
                    DashboardPrimaryCardDefaultHeader(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardDefaultHeader,
                    dashboardPrimaryCardDefaultHeader.createLayoutParams()
                )

                val dashboardPrimaryCardHighlightsContent =
                    DashboardPrimaryCardHighlightsContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardHighlightsContent,
                    dashboardPrimaryCardHighlightsContent.createLayoutParams(
                        dashboardPrimaryCardDefaultHeader,
                        null
                    )
                )
            }
            // The default header, a two-CTA footer and bar chart content between them.
            3 -> {
                val dashboardPrimaryCardDefaultHeader =
                    DashboardPrimaryCardDefaultHeader(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardDefaultHeader,
                    dashboardPrimaryCardDefaultHeader.createLayoutParams()
                )

                val dashboardPrimaryCardTwoCtaFooter =
                    DashboardPrimaryCardTwoCtaFooter(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardTwoCtaFooter,
                    dashboardPrimaryCardTwoCtaFooter.createLayoutParams()
                )

                val dashboardPrimaryCardBarChartContent =
                    DashboardPrimaryCardBarChartContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardBarChartContent,
                    dashboardPrimaryCardBarChartContent.createLayoutParams(
                        dashboardPrimaryCardDefaultHeader,
                        dashboardPrimaryCardTwoCtaFooter
                    )
                )
            }
            // Same header and two-CTA footer as branch 3, but with default content instead of the
            // bar chart.
            4 -> {
                val dashboardPrimaryCardDefaultHeader =
                    DashboardPrimaryCardDefaultHeader(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardDefaultHeader,
                    dashboardPrimaryCardDefaultHeader.createLayoutParams()
                )

                val dashboardPrimaryCardTwoCtaFooter =
                    DashboardPrimaryCardTwoCtaFooter(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardTwoCtaFooter,
                    dashboardPrimaryCardTwoCtaFooter.createLayoutParams()
                )

                val dashboardPrimaryCardDefaultContent =
                    DashboardPrimaryCardDefaultContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardDefaultContent,
                    dashboardPrimaryCardDefaultContent.createLayoutParams(
                        dashboardPrimaryCardDefaultHeader,
                        dashboardPrimaryCardTwoCtaFooter
                    )
                )
            }
            // The default header, a single-CTA footer and bar chart content; the else branch
            // builds this same arrangement.
            5 -> {
                val dashboardPrimaryCardDefaultHeader =
                    DashboardPrimaryCardDefaultHeader(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardDefaultHeader,
                    dashboardPrimaryCardDefaultHeader.createLayoutParams()
                )

                val dashboardPrimaryCardCtaFooter =
                    DashboardPrimaryCardCtaFooter(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardCtaFooter,
                    dashboardPrimaryCardCtaFooter.createLayoutParams()
                )

                val dashboardPrimaryCardBarChartContent =
                    DashboardPrimaryCardBarChartContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardBarChartContent,
                    dashboardPrimaryCardBarChartContent.createLayoutParams(
                        dashboardPrimaryCardDefaultHeader,
                        dashboardPrimaryCardCtaFooter
                    )
                )
            }
            // Branches 6, 7 and 8 each add a single content view with no header or footer, passing
            // null for both references.
            6 -> {
                val dashboardPrimaryCardBarChartContent =
                    DashboardPrimaryCardBarChartContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardBarChartContent,
                    dashboardPrimaryCardBarChartContent.createLayoutParams(
                        null,
                        null
                    )
                )
            }
            7 -> {
                val dashboardPrimaryCardDefaultContent =
                    DashboardPrimaryCardDefaultContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardDefaultContent,
                    dashboardPrimaryCardDefaultContent.createLayoutParams(
                        null,
                        null
                    )
                )
            }
            8 -> {
                val dashboardPrimaryCardHighlightsContent =
                    DashboardPrimaryCardHighlightsContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardHighlightsContent,
                    dashboardPrimaryCardHighlightsContent.createLayoutParams(
                        null,
                        null
                    )
                )
            }
            else -> {

                // Positions 9 and above get the default header, a single-CTA footer and bar chart
                // content, matching branch 5.
                val dashboardPrimaryCardDefaultHeader =
                    DashboardPrimaryCardDefaultHeader(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardDefaultHeader,
                    dashboardPrimaryCardDefaultHeader.createLayoutParams()
                )

                val dashboardPrimaryCardCtaFooter =
                    DashboardPrimaryCardCtaFooter(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardCtaFooter,
                    dashboardPrimaryCardCtaFooter.createLayoutParams()
                )

                val dashboardPrimaryCardBarChartContent =
                    DashboardPrimaryCardBarChartContent(parent.context)
                dashboardCarouselCardBinding.dashboardPrimaryCard.addView(
                    dashboardPrimaryCardBarChartContent,
                    dashboardPrimaryCardBarChartContent.createLayoutParams(
                        dashboardPrimaryCardDefaultHeader,
                        dashboardPrimaryCardCtaFooter
                    )
                )
            }
        }

        // Only the root is handed to the holder; the added children stay reachable through the
        // view hierarchy.
        return ViewHolder(containerView)
    }

    /**
     * Nothing is set per position. Since each position has its own view type, a recycled holder
     * only ever returns to the position it was built for, so its arrangement still fits.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    // Each position gets its own card layout variant
    override fun getItemViewType(position: Int): Int {
        // For example, position 4 returns type 4, which onCreateViewHolder turns into header,
        // two-CTA footer and default content, while position 10 returns 10 and reaches the else
        // branch.
        return position
    }

    override fun getItemCount(): Int {
        // The carousel shows exactly size cards; with size 3 only positions 0, 1 and 2, and so
        // only branches 0 to 2, are ever used.
        return size
    }
}
