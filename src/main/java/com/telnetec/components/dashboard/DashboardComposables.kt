/*
 * Builds a Jetpack Compose dashboard screen. At the top is a horizontally paged carousel of cards;
 * below it sit a column of inbox task cards and a line of footer text. Each carousel card is a
 * Material Card. Its body, CarouselCardLayout, pins a header slot to the top and a footer slot to
 * the bottom, and gives the content slot whatever height remains. The other header, content and
 * footer composables here fill those slots: text headers, an image block, a bar chart, a highlight
 * row, and one-button or two-button footers. DashboardCarousel feeds each page's scroll distance
 * into carouselCardModifier, so the centred card draws at full size while its neighbours shrink
 * and fade.
 */
package com.telnetec.components.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.accompanist.coil.rememberCoilPainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.telnetec.components.R
import com.telnetec.theme.buttonBackgroundDefaultHover
import com.telnetec.theme.buttonBackgroundPrimaryNormal
import com.telnetec.theme.buttonTextDefault
import com.telnetec.theme.buttonTextWhite
import com.telnetec.theme.linkNormal
import kotlin.math.absoluteValue

/**
 * Lays out the whole screen inside a MaterialTheme and Scaffold: the carousel first, then three
 * inbox task cards separated by 8dp spacers, then the footer text and a 16dp bottom gap.
 */
@ExperimentalMaterialApi
@Composable
fun DashboardScreen() {
    MaterialTheme {
        Scaffold {
            Column(Modifier.background(MaterialTheme.colors.background)) {
                DashboardCarousel()

                // This padding modifier is only applied to the spacers and the footer text. Each
                // DashboardInboxTask applies its own 24dp side padding internally.
                val modifier = Modifier.padding(horizontal = 24.dp)
                DashboardInboxTask()
                Spacer(modifier = modifier.height(8.dp))
                DashboardInboxTask()
                Spacer(modifier = modifier.height(8.dp))
                DashboardInboxTask()

                Text("Some footer text", modifier)
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Shows 10 identical cards in a pager with a dot indicator below it. The offscreen limit of 5
 * keeps up to five pages composed on each side of the current one. The negative item spacing
 * overlaps adjacent pages by 5dp, which draws neighbouring cards closer to the centred one.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DashboardCarousel() {
    val count = 10
    val state = rememberPagerState(
        pageCount = count,
        initialOffscreenLimit = 5
    )
    Column(Modifier.fillMaxWidth()) {
        HorizontalPager(
            state = state,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            itemSpacing = (-5).dp,
            verticalAlignment = Alignment.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) { page ->
            CarouselCard(
                header = { CarouselCardDefaultHeader(title = "CarouselCardDefaultHeader") },
                content = { CarouselDefaultContent(image = "Some Image", title = "Some Title", subtitle = "Some Subtitle") },
                footer = { CarouselCtaFooter(text = "CarouselCtaFooter") },
                modifier = Modifier.carouselCardModifier(
                    pageOffset = calculateCurrentOffsetForPage(page).absoluteValue
                )
            )
        }
        // Shares the pager state, so the highlighted dot follows the current page.
        HorizontalPagerIndicator(
            pagerState = state,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
        )
    }

}

/**
 * pageOffset is the page's absolute distance from the current scroll position, measured in pages.
 * It is clamped to 0..1 and inverted into a lerp fraction, which sets both scale and alpha. An
 * offset of 0 gives 1.0, an offset of 0.5 gives 0.95, and any offset of 1 or more gives 0.9.
 * graphicsLayer changes only how the card is drawn, so the card still takes 88% of the page width
 * and a fixed 220dp height in layout.
 */
fun Modifier.carouselCardModifier(pageOffset: Float) = this.then(
    Modifier.graphicsLayer {
        lerp(
            start = 0.9f,
            stop = 1f,
            fraction = 1f - pageOffset.coerceIn(0f, 1f)
        ).also { scale ->
            scaleX = scale
            scaleY = scale
        }
        alpha = lerp(
            start = 0.9f,
            stop = 1f,
            fraction = 1f - pageOffset.coerceIn(0f, 1f)
        )
    }
    .fillMaxWidth(0.88f)
    .height(220.dp)
)

/**
 * Wraps the three slots in an elevated Card. The caller's modifier, usually carouselCardModifier,
 * sets the card's size, which becomes the constraints CarouselCardLayout receives.
 */
@Composable
fun CarouselCard(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = { },
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit = { },
) {
    Card(
        elevation = 4.dp,
        modifier = modifier
    ) {
        CarouselCardLayout(
            header = header,
            content = content,
            footer = footer
        )
    }
}

@Composable
fun CarouselCardLayout(
    header: @Composable () -> Unit = { },
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit = { },
) {
    // SubcomposeLayout is used so the header and footer can be measured first and the content then
    // sized to the height they leave. The layout reports the incoming max width and height as its
    // own size. It therefore relies on bounded max constraints, such as the card's fixed 220dp
    // height.
    SubcomposeLayout { constraints ->
        val width = constraints.maxWidth
        val height = constraints.maxHeight

        // Zeroing the minimums lets each slot wrap its own content instead of being forced to fill
        // the whole card.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

        layout(width, height) {
            // Header sits at the top, footer at the bottom, content takes the space in between
            val headerPlaceables = subcompose("header", header).map { it.measure(looseConstraints) }
            // A slot may emit several nodes, and the tallest one sets the slot's height. An empty
            // slot, such as the default {}, emits nothing and yields 0.
            val headerHeight = headerPlaceables.maxOfOrNull { it.height } ?: 0

            val footerPlaceables = subcompose("footer", footer).map { it.measure(looseConstraints) }
            val footerHeight = footerPlaceables.maxOfOrNull { it.height } ?: 0

            // Example: in a 220-unit card with a 30-unit header and a 48-unit footer, the content
            // gets at most 142. If the header and footer together exceed the card height, the
            // content is clamped to 0 instead of going negative.
            val contentHeight = (height - headerHeight - footerHeight).coerceAtLeast(0)
            val contentPlaceables = subcompose("content", content).map {
                it.measure(looseConstraints.copy(maxHeight = contentHeight))
            }

            headerPlaceables.forEach { it.placeRelative(0, 0) }
            // Content starts directly below the header at x=0. It is not centred in its band by
            // this layout.
            contentPlaceables.forEach { it.placeRelative(0, headerHeight) }
            // Footer nodes are bottom-aligned: for a 48-unit footer in a 220-unit card, y = 172.
            // Several footer nodes would all be placed at that same y.
            footerPlaceables.forEach { it.placeRelative(0, height - footerHeight) }
        }
    }
}

/**
 * Single centred line of 14sp text, padded 16dp at the sides and 8dp at the top.
 */
@Composable
fun CarouselCardDefaultHeader(modifier: Modifier = Modifier, title: String = "Title") {
    Text(
        text = title,
        fontSize = 14.sp,
        modifier = modifier
            .fillMaxWidth()
            .padding(start=16.dp, top=8.dp, end=16.dp),
        textAlign = TextAlign.Center
    )
}

/**
 * The title and subtitle each get half the row through equal weights. The title hugs the left edge
 * and the subtitle the right, so long text wraps within its own half.
 */
@Composable
fun CarouselCardSubtitleHeader(modifier: Modifier = Modifier, title: String = "Title", subtitle: String = "Subtitle") {
    Row(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start=16.dp, top=8.dp, end=16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.Start),
            text = title,
            fontSize = 14.sp,
        )
        Text(
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.End),
            text = subtitle,
            fontSize = 14.sp,
        )
    }
}

/**
 * A centred column with a 32dp-square image above the title and subtitle. The image is loaded
 * through Coil from a fixed remote address.
 */
@Composable
fun CarouselDefaultContent(modifier: Modifier = Modifier, image: String = "", title: String = "Title", subtitle: String = "Subtitle") {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = rememberCoilPainter("https://picsum.photos/32/32"),
            contentDescription = null,
            Modifier
                .width(32.dp)
                .height(32.dp)
        )
        Text(title)
        Text(subtitle)
    }
}

@Composable
fun CarouselBarChartContent() {
    // Embeds a classic chart View through AndroidView. The factory runs once when the view is
    // created, and there is no update block, so the four bars stay fixed across recompositions.
    // Their x positions are 1 to 4 and their heights are 10 to 40.
    AndroidView(
        factory = {
            BarChart(it).apply {
                // Hide the chart description
                description.isEnabled = false
                // Disable the legend
                legend.isEnabled = false

                // Set the chart data
                data = BarData(listOf(
                    BarDataSet(listOf(
                        BarEntry(1.0f, 10.0f),
                        BarEntry(2.0f, 20.0f),
                        BarEntry(3.0f, 30.0f),
                        BarEntry(4.0f, 40.0f),
                        ), "Just some data"))
                )
            }})
}

@Composable
fun CarouselHighlightContent(modifier: Modifier = Modifier) {
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights split the row width into three same-width columns, one per item.
        repeat(3) {
            HighlightContentItem(
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Stacks the title, a 15×24dp remote image that fades in once loaded, and the subtitle, all
 * centred horizontally.
 */
@Composable
fun HighlightContentItem(modifier: Modifier = Modifier, title: String = "Title", image: String = "", subtitle: String = "Subtitle") {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title)
        Image(
            painter = rememberCoilPainter("https://picsum.photos/32/32", fadeIn = true),
            contentDescription = null,
            Modifier
                .height(24.dp)
                .width(15.dp)
        )
        Text(subtitle)
    }
}

/**
 * One full-width 40dp button with a single non-wrapping line of white text. Despite its name, the
 * backgroundColor parameter takes a full ButtonColors, which is passed straight to the button.
 */
@Composable
fun CarouselCtaFooter(modifier: Modifier = Modifier, text: String = "Button Title", action: String = "", backgroundColor: ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = buttonBackgroundPrimaryNormal,
)) {
    Button(
        onClick = { },
        colors = backgroundColor,
        modifier = modifier
            .fillMaxWidth()
            .padding(start=16.dp, end=16.dp, bottom=8.dp)
            .height(40.dp)
    ) {
        Text(text, softWrap = false, maxLines = 1, color = buttonTextWhite)
    }
}

@Composable
fun CarouselTwoCtaFooter(modifier: Modifier = Modifier, primaryText: String = "Primary Text", primaryAction: String = "", secondaryText: String = "Secondary Text", secondaryAction: String = "", backgroundColor: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = buttonBackgroundPrimaryNormal)) {
    // The 16dp side padding and 40dp height sit on the row, and both buttons fill that height.
    Row(
        modifier.fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .height(40.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The left button always uses the fixed hover background colour. Only the right button
        // takes the caller's colours.
        Button(
            onClick = { },
            colors =  ButtonDefaults.buttonColors(backgroundColor = buttonBackgroundDefaultHover),
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        ) {
            Text(primaryText, softWrap = false, maxLines = 1, color = buttonTextDefault)
        }
        // In a Row, this 16dp spacer acts as the horizontal gap. The two weighted buttons split
        // the remaining width equally.
        Spacer(modifier = Modifier.size(16.dp))
        Button(
            onClick = { },
            colors = backgroundColor,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        ) {
            Text(secondaryText, softWrap = false, maxLines = 1, color = buttonTextWhite)
        }
    }
}

/**
 * Section title on the left, vertically centred, and a link-coloured text button on the right.
 * Each takes half of the padded row.
 */
@Composable
fun DashboardSectionHeaderWithAction(modifier: Modifier = Modifier, primaryText: String = "Primary Text", secondaryText: String = "Secondary Text", secondaryTextAction: String = "") {
    Row(
        modifier = modifier.fillMaxWidth()
            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = primaryText,
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.Start)
                .align(Alignment.CenterVertically)
        )
        TextButton(
            onClick = { },
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.End)
        ) {
            Text(
                text = secondaryText,
                color = linkNormal
            )
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun DashboardInboxTask() {
    // Padding is applied after the fixed height, so the 64dp total includes the 8dp bottom gap and
    // the visible card is 56dp tall. The shape squares off the medium shape's left corners and
    // leaves the right corners rounded.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 24.dp, end = 24.dp, bottom = 8.dp),
        shape = MaterialTheme.shapes.medium.copy(topStart = ZeroCornerSize, bottomStart = ZeroCornerSize),
        backgroundColor = colorResource(id = R.color.white),
    ) {
        Text("TextTextTextTextTextTextText")
    }
}

/**
 * Renders the full screen in the IDE preview on a plain background.
 */
@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
fun DashboardScreenPreview() {
    DashboardScreen()
}
