/*
 * Draws a Material 3 top app bar, either centered or start-aligned, inside a Surface whose shadow
 * follows how much content has scrolled beneath it, with an optional column of extra content under
 * the bar. After each composition a side effect forces the scroll behavior's height offset limit
 * to -64dp in pixels. The scroll state's overlapped fraction sets the shadow target, and
 * fixedElevation skips that and keeps the full elevation.
 */
package app.search5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import app.mise.compose.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MiseTopAppBar(
  title: @Composable () -> Unit,
  modifier: Modifier = Modifier,
  navigationIcon: @Composable () -> Unit = TopAppBarSingletons.emptyNavigationIcon,
  actions: @Composable RowScope.() -> Unit = TopAppBarSingletons.emptyActions,
  content: @Composable ColumnScope.() -> Unit = TopAppBarSingletons.emptyContent,
  elevation: Dp = Dp(8.0f),
  windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
  colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = AppTheme.colors.appBarBackground,
    scrolledContainerColor = AppTheme.colors.appBarBackground
  ),
  scrollBehavior: TopAppBarScrollBehavior? = null,
  centered: Boolean = false,
  fixedElevation: Boolean = false
) {
  // -64dp in pixels, pushed into the scroll state whenever the state holds another value
  val minContentHeight = with(LocalDensity.current) { Dp(-64.0f).toPx() }
  // The lambda is remembered per scroll behavior and pixel value, so SideEffect gets the same
  // instance across recompositions until one of those changes.
  val syncScrollState = remember(scrollBehavior, minContentHeight) { 
    {
      // With no scroll behavior the fallback equals minContentHeight, so the check below fails and
      // nothing is written; at density 2.0, for example, the target is -128f.
      val lastOffset = scrollBehavior?.state?.heightOffsetLimit ?: minContentHeight
      // Writes only when the limit differs, so an unchanged limit causes no state write.
      if (lastOffset != minContentHeight && scrollBehavior != null) {
        scrollBehavior.state.heightOffsetLimit = minContentHeight
      }
    }
  }
  // SideEffect runs the sync after each successful composition rather than during it, so the state
  // write happens outside composition.
  SideEffect(syncScrollState)
  // Stays 0 without a scroll behavior, which keeps the elevation target at 0dp.
  var scrollPosition = 0.0f
  scrollBehavior?.state?.overlappedFraction?.let {
    scrollPosition = it
  }
  // The shadow springs to elevation only once the overlapped fraction exceeds 0.1, and otherwise back
  // to 0dp.
  val animatedElevation = animateDpAsState(
    targetValue = if (scrollPosition > 0.1f) elevation else Dp(0.0f),
    animationSpec = spring(stiffness = 400.0f),
    label = "MiseTopAppBar-Elevation"
  )
  // With fixedElevation the animation still runs, but its value is ignored and the full elevation
  // always applies.
  val finalElevation = if (fixedElevation) elevation else animatedElevation.value
  Surface(shadowElevation = finalElevation) {
    // The caller's modifier wraps the whole column, and the bar's container color paints behind
    // both the bar and the extra content.
    Column(modifier = modifier.background(colors.containerColor).fillMaxWidth()) {
      // Both branches pass the same arguments; only the title alignment differs.
      if (centered) {
        CenterAlignedTopAppBar(
          title,
          Modifier.fillMaxWidth(),
          navigationIcon,
          actions,
          windowInsets = windowInsets,
          colors = colors,
          scrollBehavior = scrollBehavior
        )
      } else {
        TopAppBar(
          title,
          Modifier.fillMaxWidth(),
          navigationIcon,
          actions,
          windowInsets = windowInsets,
          colors = colors,
          scrollBehavior = scrollBehavior
        )
      }
      // Extra content sits under the bar inside the same shadowed surface; by default it is the
      // shared empty lambda.
      content()
    }
  }
}
