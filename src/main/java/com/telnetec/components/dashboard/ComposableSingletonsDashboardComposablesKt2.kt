/*
 * Backs lambda_10, the header slot of carousel page 1, by calling CarouselCardSubtitleHeader()
 * with no arguments.
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt2: Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit =
      CarouselCardSubtitleHeader()
}
