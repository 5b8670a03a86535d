/*
 * Holds Compose lambdas for rows and previews: an empty row lambda, and a preview that renders a
 * title section with a large bookmark button whose click does nothing.
 */
package selberio.view.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.mise.compose.AppTheme2
import bookmark.BookmarkButton
import bookmark.BookmarkButtonSize
import com.torvera.android.entity.bookmark.BookmarkButtonState

object ComposableSingletons {
    val emptyPreviewLambda: @Composable RowScope.() -> Unit = {}

    /**
     * The state is fixed at UnBookmarked, so this preview never shows the bookmarked look.
     */
    private val titleWithEndActionLambda: @Composable RowScope.() -> Unit = {
        BookmarkButton(
            bookmarkButtonState = BookmarkButtonState.UnBookmarked,
            onClick = {},
            iconColor = AppTheme2.colors.iconTint,
            size = BookmarkButtonSize.LARGE,
        )
    }

    private val previewLambda: @Composable () -> Unit = {
        SelbeRioRecipeTitleWithEndActionSection(
            title = "バナナケーキ",
            titleWithEndAction = titleWithEndActionLambda,
        )
    }
}
