/*
 * Holds two reusable lazy-list item bodies, a divider and a loading spinner, as function-typed
 * values.
 */
package recipe.simple

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

// Lazy list items used by the simple recipe view.
internal object SimpleRecipeViewComposables {
    @JvmField
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 16.dp),
        )
    }

    /**
     * Shows a centred spinner in a full-width box with the same 24dp side inset as the divider,
     * coloured from the app theme.
     */
    @JvmField
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppTheme.colors.progressIndicator,
            )
        }
    }
}
