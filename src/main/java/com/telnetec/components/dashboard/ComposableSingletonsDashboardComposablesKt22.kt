/*
 * Backs lambda_3, the itemContent given to items(10, ...); it receives the row index but calls
 * DashboardInboxTask() with no arguments, so all ten rows look alike.
 */
package com.telnetec.components.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt22:
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
  @Composable
  override operator fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ):Unit =  DashboardInboxTask()
}
