/*
 * Holds Compose pieces for the idle search home list, here a spacer item 48 dp high that sits at
 * the end of the list.
 */
package torvera.search.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SearchHomeIdleComposables {

    // List item that only adds vertical space
    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(48.dp))
    }
}
