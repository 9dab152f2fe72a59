/*
 * Backs lambda_6: a Scaffold with only its content slot set, to lambda_5, so no top bar, bottom
 * bar or floating button is supplied.
 */
package com.telnetec.components.dashboard

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt25:
    Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit =
      Scaffold(
              content = `ComposableSingletons$DashboardComposablesKt`.lambda_5,
          )
}
