/*
 * Backs lambda_1, the first LazyColumn item: it receives a LazyItemScope but uses none of its
 * arguments, and calls DashboardCarousel().
 */
package com.telnetec.components.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt1:
    Function3<LazyItemScope, Composer, Int, Unit> {
  @Composable
  override operator fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ):Unit = DashboardCarousel()
}
