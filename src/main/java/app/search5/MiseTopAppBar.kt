package app.search5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import animation.animateDpAsState
import animation.spring
import app.mise.compose.AppTheme
import foundation.background
import j0.h
import j0.i
import layout.Column
import layout.ColumnScope
import layout.RowScope
import layout.WindowInsets
import material3.Surface
import material3.TopAppBarColors
import material3.TopAppBarDefaults
import material3.TopAppBarScrollBehavior
import p1.o
import p1.u
import runtime.SideEffect
import comment.ui.Modifier
import unit.Dp

@Composable
fun MiseTopAppBar(
  title: @Composable () -> Unit,
  modifier: Modifier = Modifier,
  navigationIcon: @Composable () -> Unit = TopAppBarSingletons.lambda38,
  actions: @Composable RowScope.() -> Unit = TopAppBarSingletons.lambda39,
  content: @Composable ColumnScope.() -> Unit = TopAppBarSingletons.lambda40,
  elevation: Dp = Dp(8.0f),
  windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
  colors: TopAppBarColors = TopAppBarDefaults.o(
    AppTheme.colors.appBarBackground,
    AppTheme.colors.appBarBackground
  ),
  scrollBehavior: TopAppBarScrollBehavior? = null,
  centered: Boolean = false,
  fixedElevation: Boolean = false
) {
  // -64dp in pixels, pushed into the scroll state whenever the state holds another value
  val minContentHeight = with(LocalDensity.current) { Dp(-64.0f).toPx() }
  // Keyed on both inputs, so a new scroll behavior or density rebuilds it.
  val syncScrollState = remember(scrollBehavior, minContentHeight) { 
    {
      // Without a scroll behavior the fallback equals the target, so nothing is written.
      val lastOffset = scrollBehavior?.state?.i() ?: minContentHeight
      if (lastOffset != minContentHeight && scrollBehavior != null) {
        scrollBehavior.state?.m(minContentHeight)
      }
    }
  }
  // Runs after each successful composition, resetting the state whenever it has drifted.
  SideEffect(syncScrollState)
  // Stays 0 without a scroll behavior, which keeps the animated shadow at 0dp.
  var scrollPosition = 0.0f
  scrollBehavior?.state?.j()?.let {
    scrollPosition = it
  }
  // The shadow springs to elevation only once the value from j() exceeds 0.1, and otherwise back
  // to 0dp.
  val animatedElevation = animateDpAsState(
    targetValue = if (scrollPosition > 0.1f) elevation else Dp(0.0f),
    animationSpec = spring(stiffness = 400.0f),
    label = "MiseTopAppBar-Elevation"
  )
  val finalElevation = if (fixedElevation) elevation else animatedElevation.value
  Surface(shadowElevation = finalElevation) {
    Column(modifier = modifier.background(colors.e()).i()) {
      if (centered) {
        o(
          title,
          Modifier.h(),
          navigationIcon,
          actions,
          windowInsets = windowInsets,
          colors = colors,
          scrollBehavior = scrollBehavior
        )
      } else {
        u(
          title,
          Modifier.h(),
          navigationIcon,
          actions,
          windowInsets = windowInsets,
          colors = colors,
          scrollBehavior = scrollBehavior
        )
      }
      // Inside the same Column as the bar, so it shares its background and shadow.
      content()
    }
  }
}
