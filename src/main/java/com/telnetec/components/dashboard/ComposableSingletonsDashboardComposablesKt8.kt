/*
 * Backs lambda_16, the body slot of carousel page 3, which has no header, by calling
 * CarouselBarChartContent().
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt8: Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit = CarouselBarChartContent()
}
