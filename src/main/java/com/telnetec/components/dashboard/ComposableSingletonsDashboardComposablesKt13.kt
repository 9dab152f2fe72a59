/*
 * Backs lambda_20, the only slot filled for pager pages outside 0 to 4, by calling
 * CarouselBarChartContent().
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt13: Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit = CarouselBarChartContent()
}
