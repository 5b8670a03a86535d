package recipe.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torvera.android.entity.bookmark.BookmarkButtonState
import commentssection.CommentsSectionListener
import app.follow.FollowViewEventHandler
import app.recipe.visit.RecipeViewEventListener
import app.recipe.visit.RecipeViewMenuViewState
import app.recipe.visit.RecipeViewViewState
import app.mise.compose.AppTheme
import topappbar.BookmarkMenuAction
import topappbar.LeadingMenuAction
import topappbar.OverflowMenuAction
import topappbar.TrailingMenuAction

/**
 * The actions are emitted in this order, so the caller's layout places them left to right the same
 * way. Only the bookmark action receives tint.
 */
@Composable
fun MenuActions(
    state: RecipeViewViewState,
    menuVisibilityViewState: RecipeViewMenuViewState,
    bookmarkViewState: BookmarkButtonState,
    recipeViewViewEventListener: RecipeViewEventListener,
    commentsSectionListener: CommentsSectionListener,
    followViewEventListener: FollowViewEventHandler,
    tint: Color = AppTheme.colors.menuActionTint,
) {
    LeadingMenuAction(menuVisibilityViewState.showLeadingAction, recipeViewViewEventListener)
    // Bookmark visibility comes from state. The other actions take their visibility from
    // menuVisibilityViewState.
    BookmarkMenuAction(state.isBookmarkVisible, bookmarkViewState, tint, recipeViewViewEventListener)
    TrailingMenuAction(menuVisibilityViewState.trailingAction, recipeViewViewEventListener)
    OverflowMenuAction(
        menuVisibilityViewState,
        recipeViewViewEventListener,
        commentsSectionListener,
        followViewEventListener,
    )
}
