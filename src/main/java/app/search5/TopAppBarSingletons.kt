/*
 * Holds shared no-op composable lambdas that MiseTopAppBar uses as defaults for its navigation
 * icon, actions and content slots.
 */
package app.search5

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope

object TopAppBarSingletons {
  val emptyNavigationIcon: @Composable () -> Unit = {}
  val emptyActions: @Composable RowScope.() -> Unit = {}
  val emptyContent: @Composable ColumnScope.() -> Unit = {}
}
