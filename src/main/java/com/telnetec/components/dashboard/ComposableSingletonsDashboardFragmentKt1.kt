/*
 * Backs the fragment holder's lambda_1, a two-argument composable slot that calls
 * DashboardScreen() with no arguments.
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardFragmentKt1: Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit = DashboardScreen()
}
