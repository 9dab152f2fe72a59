/*
 * Backs lambda_5, the Scaffold content: a Surface padded by the Scaffold's innerPadding, coloured
 * from R.color.lightBackground through ResUtil.getColor, holding lambda_4's list.
 */
package com.telnetec.components.dashboard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.telnetec.components.R
import com.telnetec.utils.ResUtil

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt24:
    Function3<PaddingValues, Composer, Int, Unit> {
  /**
   * Color(Int) reads the resource value as a packed ARGB colour, and the padding insets the list
   * by exactly what the Scaffold reports.
   */
  @Composable
  override operator fun invoke(
    innerPadding: PaddingValues,
    composer: Composer,
    changed: Int,
  ):Unit =
      Surface(
              color = Color(ResUtil.getColor(R.color.lightBackground)),
              modifier = Modifier.padding(innerPadding),
              content = `ComposableSingletons$DashboardComposablesKt`.lambda_4,
          )
}
