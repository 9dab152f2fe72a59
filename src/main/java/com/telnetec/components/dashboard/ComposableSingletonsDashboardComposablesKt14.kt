/*
 * Builds each carousel pager page as a CarouselCard, choosing header, body and footer from cached
 * lambdas in the dashboard holder by page index. The card's modifier comes from
 * carouselCardModifier, given the page's absolute distance from the current scroll position.
 */
package com.telnetec.components.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage

import kotlin.math.absoluteValue

@Suppress("ClassName")
internal object ComposableSingletonsDashboardComposablesKt14:
    Function4<PagerScope, Int, Composer, Int, Unit> {
  @Composable
  @OptIn(ExperimentalPagerApi::class)
  override operator fun invoke(
    scope: PagerScope,
    page: Int,
    composer: Composer,
    changed: Int,
  ):Unit {
    // calculateCurrentOffsetForPage gives the scroll position minus this page, in pages; with the
    // pager on page 1 scrolled 0.3 toward page 2, page 2 gets 1.3 - 2 = -0.7, so pageOffset is 0.7
    // on either side.
    val pageOffset = scope.calculateCurrentOffsetForPage(page).absoluteValue
    // Pages 0 to 4 have fixed slot sets; any other index, such as 5 or higher, gets a card with
    // only the lambda_20 body.
    when (page) {
      0 -> CarouselCard(
        modifier = carouselCardModifier(modifier = Modifier, pageOffset = pageOffset),
        header = `ComposableSingletons$DashboardComposablesKt`.lambda_7,
        body = `ComposableSingletons$DashboardComposablesKt`.lambda_8,
        footer = `ComposableSingletons$DashboardComposablesKt`.lambda_9,
      )

      1 -> CarouselCard(
        modifier = carouselCardModifier(modifier = Modifier, pageOffset = pageOffset),
        header = `ComposableSingletons$DashboardComposablesKt`.lambda_10,
        body = `ComposableSingletons$DashboardComposablesKt`.lambda_11,
        footer = `ComposableSingletons$DashboardComposablesKt`.lambda_12,
      )

      2 -> CarouselCard(
        modifier = carouselCardModifier(modifier = Modifier, pageOffset = pageOffset),
        header = `ComposableSingletons$DashboardComposablesKt`.lambda_13,
        body = `ComposableSingletons$DashboardComposablesKt`.lambda_14,
        footer = `ComposableSingletons$DashboardComposablesKt`.lambda_15,
      )

      // Page 3 passes no header, so CarouselCard's default for that parameter applies; page 4
      // below likewise omits the footer.
      3 -> CarouselCard(
        modifier = carouselCardModifier(modifier = Modifier, pageOffset = pageOffset),
        body = `ComposableSingletons$DashboardComposablesKt`.lambda_16,
        footer = `ComposableSingletons$DashboardComposablesKt`.lambda_17,
      )

      4 -> CarouselCard(
        modifier = carouselCardModifier(modifier = Modifier, pageOffset = pageOffset),
        header = `ComposableSingletons$DashboardComposablesKt`.lambda_18,
        body = `ComposableSingletons$DashboardComposablesKt`.lambda_19,
      )

      else -> CarouselCard(
        modifier = carouselCardModifier(modifier = Modifier, pageOffset = pageOffset),
        body = `ComposableSingletons$DashboardComposablesKt`.lambda_20,
      )
    }
  }
}
