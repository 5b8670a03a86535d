/*
 * Holds ready-made item lambdas with a lazy-item receiver, for use as row content in a lazy list
 * on the private recipe screen. Each public value only forwards to a private composable that draws
 * the row. The text rows and the label row share 24dp side padding and differ in top padding.
 */
package app.recipe.privaterecipe

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import recipe.privaterecipe.PrivateRecipeLabelContent
import resources.Icons

internal object PrivateRecipeViewComposables {

    /**
     * Draws the private recipe label content with 16dp top padding, not a line.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        ItemDivider()
    }

    val imageItem: @Composable LazyItemScope.() -> Unit = {
        ItemImage()
    }

    /**
     * Draws a progress spinner centered across the full row width.
     */
    val authorRowItem: @Composable LazyItemScope.() -> Unit = {
        ItemAuthorRow()
    }

    val placeholderItem: @Composable LazyItemScope.() -> Unit = {
        ItemPlaceholder()
    }

    /**
     * Top padding is applied before side padding; both add space outside the label.
     */
    @Composable
    private fun LazyItemScope.ItemDivider() {
        PrivateRecipeLabelContent(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp),
        )
    }

    @Composable
    private fun LazyItemScope.ItemImage() {
        // The image row shows only a text resource, with 48dp top padding and medium body style.
        Text(
            text = stringResource(id = Icons.imageItemText),
            modifier = Modifier
                .padding(top = 48.dp)
                .padding(horizontal = 24.dp),
            style = AppTheme2.typography.bodyMedium,
        )
    }

    @Composable
    private fun LazyItemScope.ItemAuthorRow() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppTheme2.colors.progressIndicator,
            )
        }
    }

    @Composable
    private fun LazyItemScope.ItemPlaceholder() {
        // This has the same layout as the image row; only the string resource differs.
        Text(
            text = stringResource(id = Icons.placeholderItemText),
            modifier = Modifier
                .padding(top = 48.dp)
                .padding(horizontal = 24.dp),
            style = AppTheme2.typography.bodyMedium,
        )
    }
}
