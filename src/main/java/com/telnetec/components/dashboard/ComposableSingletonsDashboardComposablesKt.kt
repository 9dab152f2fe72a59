/*
 * Keeps one cached composableLambdaInstance per dashboard UI slot as a field of one object, so
 * each slot lambda is built once and the same instance reaches every caller. Each field wraps a
 * numbered singleton object in this package, and several of those objects read other fields here
 * inside invoke. lambda_6 builds a Scaffold with lambda_5 as content, which is a Surface holding
 * lambda_4, which is a LazyColumn whose items are lambda_1 to lambda_3. lambda_21 builds pager
 * pages from lambda_7 to lambda_20, and lambda_28 builds a row from lambda_26 and lambda_27.
 */
package com.telnetec.components.dashboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import com.google.accompanist.pager.PagerScope

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

/**
 * Each cast below turns a composableLambdaInstance result into a FunctionN whose type arguments
 * the JVM erases, so at runtime only the interface arity is checked.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$DashboardComposablesKt` {
  /**
   * lambda_1 to lambda_3 are the LazyColumn entries added by
   * ComposableSingletonsDashboardComposablesKt23_1: the carousel item, the section header item and
   * the per-index inbox task rows.
   */
  internal val lambda_1:Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-985532504, false, ComposableSingletonsDashboardComposablesKt1) as Function3<LazyItemScope, Composer, Int, Unit>
  internal val lambda_2:Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-985532918, false, ComposableSingletonsDashboardComposablesKt12) as Function3<LazyItemScope, Composer, Int, Unit>
  /**
   * Four arguments because LazyListScope.items passes the row index; the wrapped body does not use
   * it, so every row renders the same.
   */
  internal val lambda_3:Function4<LazyItemScope, Int, Composer, Int, Unit> =
      composableLambdaInstance(-985532680, false, ComposableSingletonsDashboardComposablesKt22) as Function4<LazyItemScope, Int, Composer, Int, Unit>
  /**
   * Content of the Surface in lambda_5; wraps the LazyColumn built by
   * ComposableSingletonsDashboardComposablesKt23.
   */
  internal val lambda_4:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985532457, false, ComposableSingletonsDashboardComposablesKt23) as Function2<Composer, Int, Unit>
  /**
   * Receives the Scaffold's inner padding, which the wrapped Surface applies to itself.
   */
  internal val lambda_5:Function3<PaddingValues, Composer, Int, Unit> =
      composableLambdaInstance(-985533288, false, ComposableSingletonsDashboardComposablesKt24) as Function3<PaddingValues, Composer, Int, Unit>
  /**
   * Outermost step of the chain: a Scaffold with lambda_5 as content.
   */
  internal val lambda_6:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985533307, false, ComposableSingletonsDashboardComposablesKt25) as Function2<Composer, Int, Unit>
  /**
   * lambda_7 to lambda_20 fill the header, body and footer slots of the cards in lambda_21; the
   * wrapped object's suffix does not follow the field number (lambda_10 wraps
   * ComposableSingletonsDashboardComposablesKt2), so check the initializer before editing a slot.
   */
  internal val lambda_7:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985531708, false, ComposableSingletonsDashboardComposablesKt26) as Function2<Composer, Int, Unit>
  internal val lambda_8:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985531771, false, ComposableSingletonsDashboardComposablesKt27) as Function2<Composer, Int, Unit>
  internal val lambda_9:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985531072, false, ComposableSingletonsDashboardComposablesKt28) as Function2<Composer, Int, Unit>
  internal val lambda_10:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985531314, false, ComposableSingletonsDashboardComposablesKt2) as Function2<Composer, Int, Unit>
  internal val lambda_11:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985531378, false, ComposableSingletonsDashboardComposablesKt3) as Function2<Composer, Int, Unit>
  internal val lambda_12:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985531190, false, ComposableSingletonsDashboardComposablesKt4) as Function2<Composer, Int, Unit>
  internal val lambda_13:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985530411, false, ComposableSingletonsDashboardComposablesKt5) as Function2<Composer, Int, Unit>
  internal val lambda_14:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985530474, false, ComposableSingletonsDashboardComposablesKt6) as Function2<Composer, Int, Unit>
  internal val lambda_15:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985530797, false, ComposableSingletonsDashboardComposablesKt7) as Function2<Composer, Int, Unit>
  internal val lambda_16:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985538211, false, ComposableSingletonsDashboardComposablesKt8) as Function2<Composer, Int, Unit>
  internal val lambda_17:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985538279, false, ComposableSingletonsDashboardComposablesKt9) as Function2<Composer, Int, Unit>
  internal val lambda_18:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985538521, false, ComposableSingletonsDashboardComposablesKt10) as Function2<Composer, Int, Unit>
  internal val lambda_19:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985538336, false, ComposableSingletonsDashboardComposablesKt11) as Function2<Composer, Int, Unit>
  internal val lambda_20:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985537548, false, ComposableSingletonsDashboardComposablesKt13) as Function2<Composer, Int, Unit>
  /**
   * Pager page content: takes PagerScope and the page index and picks which of lambda_7 to
   * lambda_20 fill that page's card.
   */
  internal val lambda_21:Function4<PagerScope, Int, Composer, Int, Unit> =
      composableLambdaInstance(-985531643, false, ComposableSingletonsDashboardComposablesKt14) as Function4<PagerScope, Int, Composer, Int, Unit>
  /**
   * lambda_22 to lambda_25 wrap bodies that return Unit at once.
   */
  internal val lambda_22:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985536845, false, ComposableSingletonsDashboardComposablesKt15) as Function2<Composer, Int, Unit>
  internal val lambda_23:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985536131, false, ComposableSingletonsDashboardComposablesKt16) as Function2<Composer, Int, Unit>
  internal val lambda_24:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985536395, false, ComposableSingletonsDashboardComposablesKt17) as Function2<Composer, Int, Unit>
  internal val lambda_25:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985536313, false, ComposableSingletonsDashboardComposablesKt18) as Function2<Composer, Int, Unit>
  /**
   * lambda_26 and lambda_27 are the icon and text slots of the ListItem built by lambda_28.
   */
  internal val lambda_26:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985544970, false, ComposableSingletonsDashboardComposablesKt19) as Function2<Composer, Int, Unit>
  internal val lambda_27:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985544237, false, ComposableSingletonsDashboardComposablesKt20) as Function2<Composer, Int, Unit>
  internal val lambda_28:Function2<Composer, Int, Unit> =
      composableLambdaInstance(-985544753, false, ComposableSingletonsDashboardComposablesKt21) as Function2<Composer, Int, Unit>
}
