/*
 * Builds a top app bar with an extra area below it that shrinks as the bar scrolls away. The outer
 * composable copies the top bar behavior's height offset into the collapsible behavior, then
 * stacks the bar, the fixed top content and the collapsible area in a Column. The collapsible area
 * reports only the uncollapsed share of its content's height and clips the rest.
 */
package app.search5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import app.mise.compose.AppTheme2
import kotlin.math.max

@Composable
@ExperimentalMaterial3Api
fun MiseCollapsedTopAppBar(
  topBarBehavior: TopAppBarScrollBehavior,
  collapsibleBehavior: TopAppBarScrollBehavior,
  title: @Composable () -> Unit,
  modifier: Modifier = Modifier,
  navigationIcon: @Composable () -> Unit = {},
  actions: @Composable RowScope.() -> Unit = {},
  topContent: @Composable () -> Unit = {},
  collapsibleContent: @Composable () -> Unit = {},
  windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
  colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = AppTheme2.colors.appBarBackground,
    scrolledContainerColor = AppTheme2.colors.appBarBackground,
  ),
) {
  // Mirrors the top bar's scroll offset onto the collapsible area's behavior.
  LaunchedEffect(topBarBehavior.state.heightOffset) {
    // The effect restarts on each new offset, so the collapsible behavior's collapsed fraction
    // follows the bar's scrolling.
    collapsibleBehavior.state.heightOffset = topBarBehavior.state.heightOffset
  }

  Column(
    modifier = modifier
      .background(colors.containerColor)
      .statusBarsPadding(),
  ) {
    TopAppBar(
      title = title,
      modifier = Modifier.fillMaxWidth(),
      navigationIcon = navigationIcon,
      actions = actions,
      windowInsets = windowInsets,
      colors = colors,
      scrollBehavior = topBarBehavior,
    )

    topContent()

    // Despite its name, maxHeight receives a collapsed fraction, where 0 means fully shown and 1
    // means fully hidden.
    collapsibleArea(maxHeight = collapsibleBehavior.state.collapsedFraction, content = collapsibleContent)
  }
}

@Composable
private fun collapsibleArea(maxHeight: Float, content: @Composable () -> Unit) {
  SubcomposeLayout(
    modifier = Modifier
      .fillMaxWidth()
      .clipToBounds(),
  ) { constraints ->
    // Measure the content at its full size, then report only the part of its height that is
    // not collapsed yet, so the area shrinks as the collapsed fraction approaches 1.
    val contentPlaceables = subcompose("content", content).map { it.measure(constraints) }

    val minWidth = constraints.minWidth
    val maxContentWidth = contentPlaceables.maxOfOrNull { it.width } ?: 0

    // The width never drops below the minimum constraint, and empty content yields 0.
    val contentWidth = max(minWidth, maxContentWidth)
    val maxContentHeight = contentPlaceables.maxOfOrNull { it.height } ?: 0
    // For 120 px of content and a fraction of 0.25, the height is 120 × 0.75 = 90; toInt
    // truncates, and a fraction of 1 gives 0.
    val contentHeight = (maxContentHeight * (1f - maxHeight)).coerceAtLeast(0f).toInt()

    layout(contentWidth, contentHeight) {
      // Every child is placed at the top-left at full size, and clipToBounds hides whatever
      // extends below the reported height.
      contentPlaceables.forEach { it.place(0, 0) }
    }
  }
}
