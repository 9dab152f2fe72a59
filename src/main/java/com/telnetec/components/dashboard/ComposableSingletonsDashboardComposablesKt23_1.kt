/*
 * Declares the LazyColumn contents in order: the carousel, then the section header, then ten inbox
 * task rows, so index 0 is the carousel, index 1 the header and indices 2 to 11 the tasks.
 */
package com.telnetec.components.dashboard

import androidx.compose.foundation.lazy.LazyListScope

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt23_1:
    Function1<LazyListScope, Unit> {
  override operator fun invoke(scope: LazyListScope) {
    scope.item(content = `ComposableSingletons$DashboardComposablesKt`.lambda_1)
    scope.item(content = `ComposableSingletons$DashboardComposablesKt`.lambda_2)
    scope.items(10, itemContent = `ComposableSingletons$DashboardComposablesKt`.lambda_3)
  }
}
