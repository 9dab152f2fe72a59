/*
 * Backs lambda_12, the footer slot of carousel page 1, by calling CarouselTwoCtaFooter() with no
 * arguments.
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt4: Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit =
      CarouselTwoCtaFooter()
}
