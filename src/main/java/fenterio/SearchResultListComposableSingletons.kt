/*
 * Holds one shared composable lambda that draws a loading placeholder list item filling the width,
 * with a minimum width of 160 dp.
 */
package fenterio

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.deliciousways.ListItemLoadingState

internal object SearchResultListComposableSingletons {
    /**
     * Being a field of an object, the lambda is created once and reused by every lazy list item
     * that uses it.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        ListItemLoadingState(modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minWidth = 160.dp))
    }
}
