package app.pullrefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Remember a [PullRefreshState].
 *
 * @param refreshing Whether a refresh is occurring. When `refreshing` changes to `true`, the current
 * position starts to be animated to [refreshingOffset]; when `refreshing` changes to `false`, the
 * current position starts to be animated back to `0f`.
 * @param onRefresh Lambda that will be called when a refresh is triggered through the state's
 * [PullRefreshState.onRelease].
 * @param refreshThreshold the threshold distance where the content must have been pulled to trigger the [onRefresh] callback.
 * @param refreshingOffset the position offset that will be animated to when [refreshing] is true.
 */
@Composable
fun rememberPullRefreshState(
  refreshing: Boolean,
  onRefresh: () -> Unit,
  refreshThreshold: Dp = SpinnerSizes.largeSize,
  refreshingOffset: Dp = SpinnerSizes.smallSize
): PullRefreshState {
  // A zero threshold would make progress divide by zero. A negative one would flip the
  // comparisons.
  require(refreshThreshold > 0.dp) { "The refresh trigger must be greater than zero!" }

  val scope = rememberCoroutineScope()
  // The state is created once but always invokes the latest onRefresh lambda, without being
  // recreated.
  val onRefreshState = rememberUpdatedState(onRefresh)

  // Converted on every composition, so density or Dp changes reach the state through the
  // SideEffect below.
  val (threshold, offset) = with(LocalDensity.current) {
    refreshThreshold.toPx() to refreshingOffset.toPx()
  }

  // Recreated only when the scope changes.
  val state = remember(scope) {
    // These values are used only at creation. Later changes arrive through the setters in
    // SideEffect.
    PullRefreshState(
      animationScope = scope,
      onRefreshState = onRefreshState,
      refreshingOffset = offset,
      threshold = threshold
    )
  }

  // Runs after each successful composition. setRefreshing goes first, so when both change together
  // the animation toward the old offset is cancelled by the one toward the new offset.
  SideEffect {
    state.setRefreshing(refreshing)
    state.setThreshold(threshold)
    state.setRefreshingOffset(offset)
  }
  return state
}
