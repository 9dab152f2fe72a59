/*
 * Backs lambda_24 with an invoke that uses neither of its arguments and returns Unit directly.
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Emits no content.
@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt17:
    Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit = Unit
}
