/*
 * Draws a recipe's title row: the title fills the remaining width, and one optional action sits at
 * the end. Long-pressing the title passes its text to the clipboard helper. The action is either a
 * push pin (when showPushPin is true) or a bookmark button (when a bookmark state is given). Each
 * click goes through a small private helper that builds one RecipeViewEvent and hands it to
 * onViewEvent, so the parent decides what happens.
 */
package recipe.view.components

import android.content.Context
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import bookmark.BookmarkButton
import bookmark.BookmarkButtonSize
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import com.torvera.android.recipe.view.RecipeViewEvent3.BookmarkRecipeEvent
import com.torvera.android.recipe.view.RecipeViewEvent3.OnAddRecipeToSelbeRioClicked
import com.torvera.android.recipe.view.RecipeViewEvent3.OnRemoveRecipeFromSelbeRioClicked
import androidx.compose.foundation.ExperimentalFoundationApi
import app.mise.compose.MiseTheme
import app.ui.extensions.copyToClipboard

/**
 * The opt-in is needed because combinedClickable is marked with ExperimentalFoundationApi.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ViewRecipeTitleContent(
    title: String,
    bookmarkButtonState: BookmarkButtonState?,
    showPushPin: Boolean,
    isPushPinSelected: Boolean,
    onViewEvent: (RecipeViewEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered so the same source survives recompositions; together with indication = null it
    // keeps the title from showing a press ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Long-pressing the title copies it to the clipboard
        Text(
            text = title,
            modifier = Modifier.weight(1f).combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = { openLink(context, title) },
                onClick = ::doNothing,
            ),
            style = MiseTheme.typography.titleLarge,
        )
        // The push pin wins over the bookmark: with showPushPin true, a non-null
        // bookmarkButtonState is ignored. With showPushPin false and a null state, the row shows
        // only the title.
        if (showPushPin) {
            if (isPushPinSelected) {
                // A selected pin sends the remove event, so each tap asks to undo the current
                // state.
                IconButton(
                    onClick = {
                        notifyRemoveFromSelbeRio(onViewEvent)
                    },
                    content = ViewRecipeTitleContentComposables.pushPinSelectedLambda,
                )
            } else {
                // An unselected pin sends the add event, the counterpart of the branch above.
                IconButton(
                    onClick = {
                        notifyAddToSelbeRio(onViewEvent)
                    },
                    content = ViewRecipeTitleContentComposables.pushPinUnselectedLambda,
                )
            }
        } else if (bookmarkButtonState != null) {
            // The lambda captures the bookmarkButtonState from this composition, and that same
            // state is sent back in the event.
            BookmarkButton(
                bookmarkButtonState = bookmarkButtonState,
                onClick = {
                    notifyBookmarkClicked(
                        onViewEvent,
                        bookmarkButtonState,
                    )
                },
                modifier = Modifier,
                iconColor = MiseTheme.colors.iconPrimary,
                size = BookmarkButtonSize.LARGE,
            )
        }
    }
}

/**
 * Only the title's text is passed to the Context copyToClipboard extension.
 */
private fun openLink(context: Context, link: String) {
    context.copyToClipboard(
        text = link,
    )
}

/**
 * combinedClickable requires an onClick, so this empty body means a plain tap on the title does
 * nothing.
 */
private fun doNothing() {
}

private fun notifyRemoveFromSelbeRio(onViewEvent: (RecipeViewEvent) -> Unit) {
    onViewEvent(OnRemoveRecipeFromSelbeRioClicked)
}

private fun notifyAddToSelbeRio(onViewEvent: (RecipeViewEvent) -> Unit) {
    onViewEvent(OnAddRecipeToSelbeRioClicked)
}

private fun notifyBookmarkClicked(
    onViewEvent: (RecipeViewEvent) -> Unit,
    bookmarkButtonState: BookmarkButtonState,
) {
    // The event carries the RECIPE_TITLE_BUTTON name, which marks this button as the source of the
    // RecipeBookmarkLog action.
    onViewEvent(
        BookmarkRecipeEvent.OnBookmarkRecipe(
            bookmarkButtonState = bookmarkButtonState,
            buttonName = RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON,
        ),
    )
}
