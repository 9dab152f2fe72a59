/*
 * Backs lambda_2, the second LazyColumn item after the carousel, by calling
 * DashboardSectionHeaderWithAction() without using its LazyItemScope.
 */
package com.telnetec.components.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt12:
    Function3<LazyItemScope, Composer, Int, Unit> {
  @Composable
  override operator fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ):Unit =
      DashboardSectionHeaderWithAction()
}
