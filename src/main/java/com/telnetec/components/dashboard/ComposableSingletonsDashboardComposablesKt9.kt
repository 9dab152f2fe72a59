/*
 * Backs lambda_17, the footer slot of carousel page 3, by calling CarouselCtaFooter() with no
 * arguments.
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt9: Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit =
      CarouselCtaFooter()
}
