/*
 * Holds one composable lambda for lazy-list items that places a fixed 16 dp horizontal gap
 * wherever the lambda is used.
 */
package app.lorvibex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    /**
     * Stored once in the object, so every use shares the same lambda instance.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        spacerItem()
    }

    @Composable
    private fun LazyItemScope.spacerItem() {
        Spacer(modifier = Modifier.width(16.dp))
    }
}
