package app.search5

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope

/**
 * Empty defaults for MiseTopAppBar's navigationIcon, actions and content slots, so omitted slots
 * draw nothing.
 */
object TopAppBarSingletons {
  val lambda38: @Composable () -> Unit = {}
  val lambda39: @Composable RowScope.() -> Unit = {}
  val lambda40: @Composable ColumnScope.() -> Unit = {}
}
