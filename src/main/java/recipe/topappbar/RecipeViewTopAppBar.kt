/*
 * Builds the recipe view's top app bar with the recipe image, stacked in a column above an
 * optional card shown for premium recipes. Image clicks go to the recipe view event listener. All
 * menu actions, with the three listeners and the menu and bookmark states, are handed to
 * MenuActions. Back navigation goes to the Android back-press dispatcher instead of a callback.
 * Z-index ordering puts the bar's shadow over the card below it.
 */
package recipe.topappbar

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.follow.FollowViewEventHandler
import app.mise.compose.AppTheme
import app.recipe.visit.RecipeViewEventListener
import app.recipe.visit.RecipeViewMenuViewState
import app.recipe.visit.RecipeViewViewState
import m00.TopAppBarWithRecipeImage
import commentssection.CommentsSectionViewEventHandler as CommentsSectionListener
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import recipe.view.components.MenuActions

/**
 * The dispatcher owner defaults to the composition-local one and may be null, which makes the back
 * button do nothing.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun RecipeViewTopAppBar(
    state: RecipeViewViewState,
    menuVisibilityViewState: RecipeViewMenuViewState,
    bookmarkViewState: BookmarkButtonState,
    recipeViewViewEventListener: RecipeViewEventListener,
    commentsSectionListener: CommentsSectionListener,
    followViewEventListener: FollowViewEventHandler,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner? = LocalOnBackPressedDispatcherOwner.current
) {
    Column(modifier = modifier) {
        // Image clicks report index 0, the first of mediaAttachments, as the chosen one. zIndex 2
        // against the card's 1 makes the bar draw on top, so its 1 dp rectangular shadow falls
        // over the card's top edge.
        TopAppBarWithRecipeImage(
            title = state.title,
            mediaAttachments = state.mediaAttachments,
            scrollBehavior = scrollBehavior,
            onImageClicked = {
                recipeViewViewEventListener.onViewEvent(RecipeViewEvent.RecipeMainImageClicked(state.mediaAttachments, 0))
            },
            navigationIcon = {
                NavigationIconContent(onBackPressedDispatcherOwner)
            },
            actions = {
                MenuActions(
                    state = state,
                    menuVisibilityViewState = menuVisibilityViewState,
                    bookmarkViewState = bookmarkViewState,
                    recipeViewViewEventListener = recipeViewViewEventListener,
                    commentsSectionListener = commentsSectionListener,
                    followViewEventListener = followViewEventListener,
                    tint = AppTheme.colors.menuActionTint
                )
            },
            modifier = Modifier
                .zIndex(2f)
                .shadow(1.dp, RectangleShape)
        )
        // Card hanging below the bar, drawn beneath the bar's shadow: the premium recipe's
        if (state.isPremium) {
            // Pushed to the column's end with 8 dp of end padding. Only the bottom corners are
            // rounded, so the flat top meets the bar.
            Card(
                modifier = Modifier
                    .zIndex(1f)
                    .padding(end = 8.dp)
                    .align(Alignment.End),
                shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp),
                colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                // Runs the stored content lambda with the Card's ColumnScope as receiver.
                RecipeViewTopAppBarSingletons.titleCardLambda(this)
            }
        }
    }
}

/**
 * Being private to the file, this does not clash with the same-named function in the large-screen
 * bar file.
 */
@Composable
private fun NavigationIconContent(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner?) {
    // The safe calls make a click do nothing when there is no owner. Otherwise onBackPressed runs
    // the dispatcher's enabled callbacks, or its fallback when none are enabled.
    IconButton(
        onClick = {
            onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
        }
    ) {
        // The auto-mirrored arrow flips in right-to-left layouts; no content description is set.
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
