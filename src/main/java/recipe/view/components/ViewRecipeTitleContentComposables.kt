/*
 * Holds ready-made composable lambdas. One renders ViewRecipeTitleContent with a fixed title, an
 * unbookmarked state and no push pin. The other two draw the selected or unselected push-pin icon
 * at 32dp in the theme icon colour. Because they are vals on an object, each lambda is created
 * once when the object initialises and the same instance is returned on every access.
 */
package recipe.view.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.recipe.view.RecipeViewEvent3

object ViewRecipeTitleContentComposables {

    private val bookmarkButtonLambda: @Composable () -> Unit = { bookmarkButtonContent() }
    val pushPinSelectedLambda: @Composable () -> Unit = { pushPinSelectedContent() }
    val pushPinUnselectedLambda: @Composable () -> Unit = { pushPinUnselectedContent() }

    @Composable
    private fun bookmarkButtonContent() {
        // Every argument here is a fixed value, and onViewEvent points at a no-op, so interacting
        // with this title content has no effect.
        ViewRecipeTitleContent(
            title = "\u30d0\u30ca\u30ca\u30b1\u30fc\u30ad",
            bookmarkButtonState = BookmarkButtonState.UnBookmarked,
            showPushPin = false,
            isPushPinSelected = false,
            onViewEvent = ::onBookmarkClick,

        )
    }

    @Composable
    private fun pushPinSelectedContent() {
        // A null contentDescription makes accessibility services treat the icon as decorative, so
        // they do not announce it.
        Icon(
            painter = painterResource(AppTheme2.icons.pushPinSelected),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = AppTheme2.colors.icon
        )
    }
    @Composable
    private fun pushPinUnselectedContent() {
        Icon(
            painter = painterResource(AppTheme2.icons.pushPinUnselected),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = AppTheme2.colors.icon
        )
    }

    private fun onBookmarkClick(event: RecipeViewEvent3) {
        // Events are ignored here
    }
}
