package app.search5

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

/**
 * Each value is an empty slot, and a single shared instance is reused instead of a new lambda per
 * call.
 */
object CollapsedTopAppBarSingletons {
  val lambda39: @Composable () -> Unit = {}
  val lambda40: @Composable RowScope.() -> Unit = {}
  val lambda41: @Composable () -> Unit = {}
  val lambda42: @Composable () -> Unit = {}
}
