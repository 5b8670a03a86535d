/*
 * Keeps a single reusable lazy-list item lambda that emits a 16dp vertical gap between entries.
 */
package app.userprofile.recipe

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object UserRecipeListComposableSingletons {
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        itemContent()
    }

    @Composable
    private fun LazyItemScope.itemContent() {
        // Only the height is set, so the spacer adds vertical space and takes no width.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
