/*
 * Keeps composable lambdas as values of a single object, so callers pass the same instance on
 * every recomposition instead of building a new lambda. Each lambda delegates to a private
 * composable: an empty recipe image slot, a close icon, or a preview of the comment thread top app
 * bar filled with sample data.
 */
package app.comment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.torvera.android.entity.Image
import app.mise.compose.AppTheme

internal object CommentThreadTopAppBarSingletons {

    /**
     * The lambda's RowScope receiver is passed on explicitly because the slot function takes it as
     * a parameter.
     */
    val topAppBarWithRecipeImageLambda: @Composable RowScope.() -> Unit = { TopAppBarRecipeImageSlot(this) }

    val closeIconLambda: @Composable () -> Unit = { closeButtonContent() }

    private val previewLambda: @Composable () -> Unit = { topAppBarPreviewContent() }

    // Intentionally shows nothing in the recipe image slot.
    @Composable
    private fun TopAppBarRecipeImageSlot(
        rowScope: RowScope
    ) {
    }

    @Composable
    private fun closeButtonContent() {
        Icon(
            painter = painterResource(AppTheme.icons.closeRegular),
            contentDescription = "Close comment thread screen"
        )
    }

    @Composable
    private fun topAppBarPreviewContent() {
        // Every callback is a no-op and the image is empty; the pinned scroll behavior keeps the
        // bar in place while content scrolls.
        CommentThreadTopAppBarContent(
            title = "コメント",
            recipeImage = Image.empty(),
            recipeTitle = "バナナ〜ケーキ",
            onAddPhotoClick = {},
            onBackClick = {},
            onCloseClick = {},
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        )
    }
}
