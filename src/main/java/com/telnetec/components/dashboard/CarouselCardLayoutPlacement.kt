/*
 * Placement callback for a subcomposed card layout. It subcomposes and measures the header, then
 * the footer, then the content, and stacks them within a fixed layout height. The header and
 * footer use the loose constraints unchanged. The content gets the same constraints, with its max
 * height cut to the space left between the header and footer. The header sits at the top, the
 * content is centred vertically in the gap, and the footer is pinned to the bottom.
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

private class CarouselCardLayoutPlacement(
    internal val subcomposeLayout: SubcomposeMeasureScope,
    private val header: @Composable () -> Unit,
    private val footer: @Composable () -> Unit,
    private val layoutHeight: Int,
    private val content: @Composable () -> Unit,
    private val looseConstraints: Constraints
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        // Slot ids: 0 = header, 1 = content, 2 = footer
        val headerPlaceables = subcomposeLayout.subcompose(0, header)
            .map { measurable -> measurable.measure(looseConstraints) }
        // A slot can emit several measurables, and the tallest one sets the band's height. An
        // empty slot gives 0.
        val headerHeight = headerPlaceables.maxByOrNull { it.height }?.height ?: 0

        val footerPlaceables = subcomposeLayout.subcompose(2, footer)
            .map { measurable -> measurable.measure(looseConstraints) }
        val footerHeight = footerPlaceables.maxByOrNull { it.height }?.height ?: 0

        // Held at 0 when header plus footer exceed the layout height, so the content's max height
        // stays valid.
        val contentAvailableHeight: Int = (layoutHeight - headerHeight - footerHeight).coerceAtLeast(0)

        val contentPlaceables = subcomposeLayout.subcompose(1, content)
            .map { measurable -> measurable.measure(looseConstraints.copy(maxHeight = contentAvailableHeight)) }
        val contentHeight = contentPlaceables.maxByOrNull { it.height }?.height ?: 0

        with(layout) {
            headerPlaceables.forEach { placeable ->
                placeable.placeRelative(0, 0)
            }
            contentPlaceables.forEach { placeable ->
                placeable.placeRelative(0, headerHeight + (contentAvailableHeight - contentHeight) / 2)
            }
            footerPlaceables.forEach { placeable ->
                placeable.placeRelative(0, layoutHeight - footerHeight)
            }
        }
    }
}
