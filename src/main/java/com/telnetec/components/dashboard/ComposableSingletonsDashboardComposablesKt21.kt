/*
 * Backs lambda_28: a row with a 4 dp vertical bar in R.color.primary_a on the left and a ListItem
 * showing lambda_26's icon and lambda_27's text.
 */
package com.telnetec.components.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.telnetec.components.R

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt21:
    Function2<Composer, Int, Unit> {
  /**
   * IntrinsicSize.Min makes the row as tall as its children's minimum intrinsic height, giving the
   * Divider's fillMaxHeight a bounded height so the bar matches the ListItem instead of the
   * parent.
   */
  @Composable
  @OptIn(ExperimentalMaterialApi::class)
  override operator fun invoke(composer: Composer, changed: Int):Unit = Row(
    modifier = Modifier
      .height(IntrinsicSize.Min),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top

  ) {
    Divider(color = colorResource(R.color.primary_a), modifier = Modifier
      .fillMaxHeight()
      .width(4.dp))
    // ListItem is part of the experimental Material API, hence the opt-in on invoke.
    ListItem(
      icon = `ComposableSingletons$DashboardComposablesKt`.lambda_26,
      text = `ComposableSingletons$DashboardComposablesKt`.lambda_27,
    )
  }
}
