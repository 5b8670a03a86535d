/*
 * Lays out the recipe screen's top-bar actions in a fixed order: either the edit button or the
 * bookmark icon, then the pin icon, then the overflow menu. Ownership, pin state and menu
 * visibility come from the menu view state, and every action reports user input back through the
 * passed listeners. The tint defaults to the theme's menu action colour and is handed only to the
 * bookmark icon.
 */
package recipe.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torvera.android.entity.bookmark.BookmarkButtonState
import commentssection.CommentsSectionViewEventHandler as CommentsSectionListener
import app.follow.FollowViewEventHandler
import app.recipe.visit.RecipeViewEventListener
import app.recipe.visit.RecipeViewMenuViewState
import app.recipe.visit.RecipeViewViewState
import app.mise.compose.AppTheme
import recipe.topappbar.RecipeViewMenuBookmarkIcon
import recipe.topappbar.RecipeViewMenuEditButton
import recipe.topappbar.RecipeViewMenuOverflowMenu
import recipe.topappbar.RecipeViewMenuPinIcon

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
    // The owner edits the recipe; another cook's recipe gets the bookmark icon instead.
    if (menuVisibilityViewState.isRecipeOwned) {
        RecipeViewMenuEditButton(true, recipeViewViewEventListener)
    } else {
        // The first argument is true only when the state is BookmarkButtonState.Bookmarked; the
        // full state is passed along as well.
        RecipeViewMenuBookmarkIcon(
            bookmarkViewState is BookmarkButtonState.Bookmarked,
            bookmarkViewState,
            tint,
            recipeViewViewEventListener,
        )
    }
    RecipeViewMenuPinIcon(menuVisibilityViewState.isRecipePinned, recipeViewViewEventListener)
    RecipeViewMenuOverflowMenu(
        menuVisibilityViewState,
        recipeViewViewEventListener,
        commentsSectionListener,
        followViewEventListener,
    )
}
