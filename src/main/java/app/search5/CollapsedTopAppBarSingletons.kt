/*
 * Holds four shared no-op composable lambdas, each created once so callers can pass one instance
 * as an empty slot.
 */
package app.search5

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

object CollapsedTopAppBarSingletons {
  val emptyNavigationIcon: @Composable () -> Unit = {}
  val emptyActions: @Composable RowScope.() -> Unit = {}
  val emptyTopContent: @Composable () -> Unit = {}
  val emptyCollapsibleContent: @Composable () -> Unit = {}
}
