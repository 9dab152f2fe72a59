/*
 * Holds one cached composableLambdaInstance, lambda_1, whose body is
 * ComposableSingletonsDashboardFragmentKt1; this object is public, but its field stays internal to
 * the module.
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$DashboardFragmentKt` {
  internal val lambda_1:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985532071, false, ComposableSingletonsDashboardFragmentKt1) as Function2<Composer, Int, Unit>
}
