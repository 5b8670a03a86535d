/*
 * Builds the recipe view's collapsing top app bar around the recipe image, with a back button and
 * share, pin and bookmark actions. The image click and the actions all report through one local
 * RecipeViewEventListener. That listener turns each recipe view event back into the matching
 * callback passed in by the caller, so the action composables need only the listener. The share
 * icon appears only for published recipes, while the pin and bookmark icons always render.
 */
package recipe.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import androidx.compose.material3.ExperimentalMaterial3Api
import com.torvera.android.entity.bookmark.isBookmarked
import app.mise.compose.AppTheme
import m00.TopAppBarWithRecipeImage
import app.recipe.visit.RecipeViewEventListener
import app.recipe.visit.RecipeViewViewState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelbeRioRecipeTopAppBar(
    recipeViewState: RecipeViewViewState,
    bookmarkButtonState: BookmarkButtonState?,
    isTodaysPick: Boolean,
    scrollBehavior: TopAppBarScrollBehavior,
    currentScrollOffset: Float,
    onClickRecipeImage: () -> Unit,
    onClickBack: () -> Unit,
    onClickPinIcon: () -> Unit,
    onClickBookmarkIcon: () -> Unit,
    onClickSaveReminderDismiss: () -> Unit,
    onClickShareIcon: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Made anew on each composition so it captures the current callbacks; any event not matched
    // below is dropped.
    val recipeViewEventListener = object : RecipeViewEventListener {
        override fun onViewEvent(viewEvent: RecipeViewEvent) {
            when (viewEvent) {
                is RecipeViewEvent.RecipeMainImageClicked -> {
                    onClickRecipeImage()
                }

                is RecipeViewEvent.BookmarkRecipeEvent.OnBookmarkRecipe -> {
                    onClickBookmarkIcon()
                }

                is RecipeViewEvent.OnAddRecipeToSelbeRioClicked,
                is RecipeViewEvent.OnRemoveRecipeFromSelbeRioClicked,
                -> {
                    onClickPinIcon()
                }

                else -> {
                    // Events other than save-reminder dismissal and share clicks fall through here
                    // without calling anything.
                    if (viewEvent is RecipeViewEvent.SaveReminderDismissed) {
                        onClickSaveReminderDismiss()
                    }
                    if (viewEvent is RecipeViewEvent.ShareClicked) {
                        onClickShareIcon()
                    }
                }
            }
        }
    }

    // Tapping the image goes through the listener as a main-image click at index 0, which then
    // lands in onClickRecipeImage.
    TopAppBarWithRecipeImage(
        title = recipeViewState.title,
        mediaAttachments = recipeViewState.mediaAttachments,
        scrollBehavior = scrollBehavior,
        onImageClicked = {
            recipeViewEventListener.onRefresh(recipeViewState)
        },
        modifier = modifier,
        navigationIcon = {
            renderBackButton(
                onClickBackIcon = onClickBack
            )
        },
        actions = {
            renderActions(
                recipeViewState = recipeViewState,
                recipeViewEventListener = recipeViewEventListener,
                bookmarkButtonState = bookmarkButtonState,
                isTodaysPick = isTodaysPick
            )
        }
    )
}

/**
 * Sends the main-image click with the full attachment list and start index 0, the first
 * attachment.
 */
private fun RecipeViewEventListener.onRefresh(recipeViewState: RecipeViewViewState) {
    onViewEvent(RecipeViewEvent.RecipeMainImageClicked(recipeViewState.mediaAttachments, 0))
}

@Composable
private fun renderBackButton(
    onClickBackIcon: () -> Unit,
) {
    // Uses the shared back icon lambda so the button content stays the same instance across
    // compositions.
    IconButton(
        onClick = onClickBackIcon,
        content = SelbeRioTopAppBarSingletons.backIconLambda
    )
}

@Composable
private fun RowScope.renderActions(
    recipeViewState: RecipeViewViewState,
    recipeViewEventListener: RecipeViewEventListener,
    bookmarkButtonState: BookmarkButtonState?,
    isTodaysPick: Boolean
) {
    // Only published recipes show share; its click goes out as ShareClicked and reaches
    // onClickShareIcon.
    if (recipeViewState.isPublished) {
        IconButton(
            onClick = {
                recipeViewEventListener.onShare()
            },
            content = SelbeRioTopAppBarSingletons.shareIconLambda
        )
    }
    RecipeViewMenuPinIcon(
        isTodaysPick,
        recipeViewEventListener
    )
    // A null bookmark state reads as not bookmarked and is passed on as UnBookmarked, so the icon
    // always has a state.
    RecipeViewMenuBookmarkIcon(
        bookmarkButtonState?.isBookmarked == true,
        bookmarkButtonState ?: BookmarkButtonState.UnBookmarked,
        AppTheme.colors.tooltipBackground,
        recipeViewEventListener
    )
}

private fun RecipeViewEventListener.onShare() {
    onViewEvent(RecipeViewEvent.ShareClicked)
}
