/*
 * Backs lambda_4: a LazyColumn whose list items are declared by
 * ComposableSingletonsDashboardComposablesKt23_1, with no state or modifier passed.
 */
package com.telnetec.components.dashboard

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt23: Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit =
      LazyColumn(
              content = ComposableSingletonsDashboardComposablesKt23_1,
          )
}
