/*
 * Backs lambda_26, the icon slot of the ListItem in lambda_28, drawing the sick_day drawable;
 * contentDescription is null, so accessibility services treat the icon as decorative.
 */
package com.telnetec.components.dashboard

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource

import com.telnetec.components.R

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt19:
    Function2<Composer, Int, Unit> {
  @Composable
  override operator fun invoke(composer: Composer, changed: Int):Unit =
      Icon(
          painter = painterResource(id = R.drawable.sick_day),
          contentDescription = null,
      )
}
