/*
 * Backs lambda_27, the text slot of that ListItem: a fixed sentence held to two lines, with any
 * overflow cut and ended by an ellipsis.
 */
package com.telnetec.components.dashboard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt20:
    Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit =  Text(
      text = "You have a task to complete described here. ",
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
  )
}
