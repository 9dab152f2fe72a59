/*
 * Backs lambda_13, the header slot of carousel page 2, by calling CarouselCardDefaultHeader() with
 * no arguments.
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt5: Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit =
      CarouselCardDefaultHeader()
}
