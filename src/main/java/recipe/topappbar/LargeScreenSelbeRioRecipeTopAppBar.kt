/*
 * Builds a full-width Material 3 top app bar for the recipe view on large screens, with the recipe
 * title, a back arrow and share, pin and bookmark actions. Icon clicks arrive as recipe view
 * events on one listener object, which turns each into one of the plain callbacks passed in. The
 * caller therefore owns every state change and feeds the results back through recipeViewState,
 * isPinned and bookmarkButtonState. Colors come from AppTheme, and the bar asks for no window
 * insets.
 */
package recipe.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.recipe.visit.RecipeViewEventListener
import app.recipe.visit.RecipeViewViewState
import app.search5.MiseTopAppBar
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import androidx.compose.material3.ExperimentalMaterial3Api
import com.torvera.android.entity.bookmark.isBookmarked

/**
 * The opt-in covers the experimental TopAppBarScrollBehavior type; scrollBehavior may stay null,
 * and the bar then gets none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LargeScreenSelbeRioRecipeTopAppBar(
    recipeViewState: RecipeViewViewState,
    bookmarkButtonState: BookmarkButtonState?,
    isPinned: Boolean,
    onClickRecipeImage: () -> Unit,
    onClickBack: () -> Unit,
    onClickPinIcon: () -> Unit,
    onClickBookmarkIcon: () -> Unit,
    onClickSaveReminderDismiss: () -> Unit,
    onClickShareIcon: () -> Unit,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // Maps the recipe view events raised by the action icons to the callbacks of this bar
    val recipeViewEventListener = object : RecipeViewEventListener {
        // The listener object is rebuilt on every recomposition, so it always calls the callbacks
        // from the latest composition.
        override fun onViewEvent(viewEvent: RecipeViewEvent) {
            // Adding and removing both go to onClickPinIcon, so the caller picks the direction
            // from its own isPinned value; any event not listed here is dropped.
            when (viewEvent) {
                is RecipeViewEvent.BookmarkRecipeEvent.OnBookmarkRecipe -> onClickBookmarkIcon()
                is RecipeViewEvent.OnAddRecipeToSelbeRioClicked -> onClickPinIcon()
                is RecipeViewEvent.OnRemoveRecipeFromSelbeRioClicked -> onClickPinIcon()
                is RecipeViewEvent.ShareClicked -> onClickShareIcon()
                is RecipeViewEvent.SaveReminderDismissed -> onClickSaveReminderDismiss()
                is RecipeViewEvent.RecipeMainImageClicked -> onClickRecipeImage()
                else -> Unit
            }
        }
    }
    // The insets are all zero, so the bar adds no system-bar padding itself. The scrolled and
    // unscrolled container colors are the same, so scrolling does not change the bar's color.
    MiseTopAppBar(
        title = {
            TitleContent(
                recipeViewState = recipeViewState,
            )
        },
        modifier = modifier.fillMaxWidth(),
        scrollBehavior = scrollBehavior,
        navigationIcon = {
            NavigationIconContent(
                onClickBack = onClickBack
            )
        },
        actions = {
            ActionsContent(
                recipeViewState = recipeViewState,
                recipeViewEventListener = recipeViewEventListener,
                isPinned = isPinned,
                bookmarkButtonState = bookmarkButtonState
            )
        },
        windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
        colors = TopAppBarDefaults.topAppBarColors().copy(
            containerColor = AppTheme.colors.background,
            scrolledContainerColor = AppTheme.colors.background,
            navigationIconContentColor = AppTheme.colors.icon,
            titleContentColor = AppTheme.colors.text,
            actionIconContentColor = AppTheme.colors.icon
        ),
    )
}

@Composable
private fun TitleContent(
    recipeViewState: RecipeViewViewState
) {
    Text(
        text = recipeViewState.title,
    )
}

@Composable
private fun NavigationIconContent(
    onClickBack: () -> Unit
) {
    // Only forwards the click; the navigation itself is left to onClickBack.
    IconButton(
        onClick = onClickBack
    ) {
        // With a null contentDescription, accessibility services get no label for this button.
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

/**
 * The RowScope receiver lets these icons go straight into the bar's actions row, in the order
 * share, pin, bookmark.
 */
@Composable
private fun RowScope.ActionsContent(
    recipeViewState: RecipeViewViewState,
    recipeViewEventListener: RecipeViewEventListener,
    isPinned: Boolean,
    bookmarkButtonState: BookmarkButtonState?
) {
    // Share appears only for published recipes; unpublished ones show just pin and bookmark.
    if (recipeViewState.isPublished) {
        // The click goes through the listener rather than straight to onClickShareIcon, so it
        // takes the same route as the other action events.
        IconButton(
            onClick = { recipeViewEventListener.onViewEvent(RecipeViewEvent.ShareClicked) }
        ) {
            Icon(imageVector = Icons.Filled.Share, contentDescription = null)
        }
    }

    RecipeViewMenuPinIcon(isPinned, recipeViewEventListener)
    // A null bookmarkButtonState counts as not bookmarked. For null, isBookmarked is false and the
    // state falls back to UnBookmarked, so the two arguments agree.
    RecipeViewMenuBookmarkIcon(
        isBookmarked = bookmarkButtonState?.isBookmarked == true,
        bookmarkViewState = bookmarkButtonState ?: BookmarkButtonState.UnBookmarked,
        iconColor = AppTheme.colors.bookmarkColor,
        recipeViewViewEventListener = recipeViewEventListener
    )
}
