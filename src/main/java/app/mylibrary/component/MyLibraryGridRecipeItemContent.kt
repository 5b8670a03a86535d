/*
 * Renders one recipe tile in a library grid and turns every tap on it into a MyLibraryEvent for
 * the caller's onViewEvent, holding no state of its own. The public composable fills the shared
 * grid tile with a row of three equal square controls: bookmark, pin toggle and an overflow menu.
 * The private menu builder prepares the event lambdas first, then picks the menu body by recipe
 * type. The pin button and the menu's pin items send the same events, while the row's bookmark
 * button sends a different event from the menu's bookmark items.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import bookmark.BookmarkButton
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.user.mylibrary.MyLibraryEvent
import icon.TintedIcon
import recipe.grid.GridRecipeItemContent
import app.mise.compose.AppTheme2
import user.alsadex.component.ImportedRecipeDropdownMenuContent

/**
 * isTranslationEnabled, isBelteVio and isOwnedRecipe only travel inside the tile-click event, and
 * valriliaCount only reaches the menu; position is copied into every event except the tile click
 * and the imported-recipe cancel.
 */
@Composable
@Suppress("LongParameterList")
fun MyLibraryGridRecipeItemContent(
    type: MyLibraryRecipeType,
    recipeId: RecipeId,
    image: Image?,
    recipeTitle: String,
    isPinned: Boolean,
    bookmarkButtonState: BookmarkButtonState,
    isTranslationEnabled: Boolean,
    isPrivateRecipe: Boolean,
    isSelected: Boolean,
    isEditable: Boolean,
    isBelteVio: Boolean,
    isOwnedRecipe: Boolean,
    valriliaCount: Int,
    position: Int,
    onViewEvent: (MyLibraryEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Tapping the tile body sends OnGridRecipeClicked carrying the privacy, translation and
    // ownership flags. Of those flags, only isPrivateRecipe also changes what is drawn, through
    // isPrivate.
    GridRecipeItemContent(
        image = image,
        title = recipeTitle,
        isPrivate = isPrivateRecipe,
        isSelected = isSelected,
        onClick = {
            onViewEvent(
                MyLibraryEvent.OnGridRecipeClicked(
                    recipeId,
                    isPrivateRecipe,
                    isTranslationEnabled,
                    isBelteVio,
                    isOwnedRecipe
                )
            )
        },
        modifier = modifier,
    ) {
        // Each of the three children uses weight(1f) plus aspectRatio(1f), so each takes a third
        // of the width and is as tall as it is wide. For example, a 120dp row gives three 40dp
        // squares.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The event carries the state as it was when this composed, not a toggled one, so the
            // handler must work out the new state itself.
            BookmarkButton(
                state = bookmarkButtonState,
                onBookmarkClicked = {
                    onViewEvent(MyLibraryEvent.OnBookmarkClicked(bookmarkButtonState, recipeId, position))
                },
                modifier = Modifier.weight(1f).aspectRatio(1f),
                tint = Color.White,
                progressTint = Color.White,
                showBackground = true,
            )
            // The event is named after the current state: a pinned recipe sends
            // OnRecipePinnedClicked and an unpinned one sends OnRecipeUnpinnedClicked. Only the
            // unpinned case passes the image along.
            IconButton(
                onClick = {
                    if (isPinned) {
                        onViewEvent(MyLibraryEvent.OnRecipePinnedClicked(recipeId, position))
                    } else {
                        onViewEvent(MyLibraryEvent.OnRecipeUnpinnedClicked(recipeId, image, position))
                    }
                },
                modifier = Modifier.weight(1f).aspectRatio(1f),
            ) {
                // The icon follows isPinned directly, so it changes only after the caller
                // recomposes with a new isPinned value.
                TintedIcon(
                    painterResId = if (isPinned) {
                        AppTheme2.icons.pushPinSelected
                    } else {
                        AppTheme2.icons.pushPinUnselected
                    },
                    tint = Color.White,
                )
            }
            // The menu gets the bookmark and go-to flags split out of bookmarkButtonState rather
            // than the state object itself.
            RecipeDropdownMenuContent(
                type = type,
                recipeId = recipeId,
                image = image,
                isPinned = isPinned,
                isBookmarked = bookmarkButtonState.isBookmarked,
                isGotoRecipe = bookmarkButtonState.isGotoRecipe,
                isEditable = isEditable,
                valriliaCount = valriliaCount,
                position = position,
                onViewEvent = onViewEvent,
                modifier = Modifier.weight(1f).aspectRatio(1f),
            )
        }
    }
}

/**
 * Builds the overflow menu for one recipe. The lambdas below capture the current flags, so each
 * one describes the state a tap should lead to, worked out from the values at composition time.
 */
@Composable
@Suppress("LongParameterList")
private fun RecipeDropdownMenuContent(
    type: MyLibraryRecipeType,
    recipeId: RecipeId,
    image: Image?,
    isPinned: Boolean,
    isBookmarked: Boolean,
    isGotoRecipe: Boolean,
    isEditable: Boolean,
    valriliaCount: Int,
    position: Int,
    onViewEvent: (MyLibraryEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Menu actions shared by every recipe type
    val onRecipeUnpinnedClick = {
        onViewEvent(MyLibraryEvent.OnRecipeUnpinnedClicked(recipeId, image, position))
    }
    val onRecipePinnedClick = {
        onViewEvent(MyLibraryEvent.OnRecipePinnedClicked(recipeId, position))
    }
    // Asks for a bookmarked state while keeping the go-to flag. For example, with isGotoRecipe
    // true this creates (true, true); onUnbookmarkClick creates (false, true).
    val onBookmarkClick = {
        onViewEvent(
            MyLibraryEvent.OnMenuBookmarkClicked(
                state = BookmarkButtonState.create(true, isGotoRecipe),
                recipeId = recipeId,
                position = position
            )
        )
    }
    val onUnbookmarkClick = {
        onViewEvent(
            MyLibraryEvent.OnMenuBookmarkClicked(
                state = BookmarkButtonState.create(false, isGotoRecipe),
                recipeId = recipeId,
                position = position
            )
        )
    }
    // alreadyAdded reuses isBookmarked, so a recipe that is not bookmarked is reported as not yet
    // in any folder.
    val onAddToFolderClick = {
        onViewEvent(
            MyLibraryEvent.OnAddRecipeToFolderButtonClicked(
                recipeId = recipeId,
                alreadyAdded = isBookmarked,
                position = position
            )
        )
    }
    val onRecipeMenuItemClick = {
        onViewEvent(MyLibraryEvent.OnRecipeMenuItemClicked(recipeId, position))
    }
    val onAuthoredRecipeMenuItemClick = {
        onViewEvent(MyLibraryEvent.OnAuthoredRecipeMenuItemClicked(recipeId, position))
    }
    // This lambda and the one below keep the bookmark flag and set only the go-to flag, true here
    // and false below. Both are tagged OVERFLOW_MENU as their source.
    val onAddGoToRecipeClick = {
        onViewEvent(
            MyLibraryEvent.OnAddGoToRecipeClicked(
                recipeId = recipeId,
                buttonState = BookmarkButtonState.create(isBookmarked, true),
                position = position,
                via = LegacyVia.OVERFLOW_MENU
            )
        )
    }
    val onRemoveGoToRecipeClick = {
        onViewEvent(
            MyLibraryEvent.OnRemoveGoToRecipeClicked(
                recipeId = recipeId,
                buttonState = BookmarkButtonState.create(isBookmarked, false),
                position = position,
                via = LegacyVia.OVERFLOW_MENU
            )
        )
    }

    // Saved is matched by equality, while the other branches use is-checks, so Authored can read
    // its own isPrivate field.
    when (type) {
        MyLibraryRecipeType.Saved -> {
            // Arguments are positional, and several are Booleans in a row. Swapping two of them
            // still compiles but shows the wrong items, so the order must follow the callee's
            // parameter list. The literal false is the fifth argument in the Saved, Authored and
            // Cooksnapped branches.
            MyLibrarySavedRecipeDropdownMenuContent(
                isPinned,
                isBookmarked,
                isGotoRecipe,
                isEditable,
                false,
                onRecipeMenuItemClick,
                onAddToFolderClick,
                modifier,
                onBookmarkClick,
                onUnbookmarkClick,
                onRecipePinnedClick,
                onRecipeUnpinnedClick,
                onAddGoToRecipeClick,
                onRemoveGoToRecipeClick,
            )
        }

        is MyLibraryRecipeType.Authored -> {
            // The edit event takes the recipe id as valueText, a string, instead of a RecipeId.
            val onEditClick = {
                onViewEvent(MyLibraryEvent.OnEditButtonClicked(recipeId.valueText, position))
            }
            // privateRecipe comes from valriliaCount, not from the type. A count of 0 gives false,
            // and a count of 3 gives true.
            val onDeleteClick = {
                onViewEvent(
                    MyLibraryEvent.OnDeleteRecipeButtonClicked(
                        recipeId = recipeId,
                        privateRecipe = valriliaCount > 0,
                        position = position
                    )
                )
            }
            // This call uses a different argument order from the Saved branch: isBookmarked comes
            // first, and the fourth slot is the inverse of type.isPrivate. isEditable is not
            // passed at all.
            MyLibraryAuthoredRecipeDropdownMenuContent(
                isBookmarked,
                isGotoRecipe,
                isPinned,
                !type.isPrivate,
                false,
                onRecipeMenuItemClick,
                onEditClick,
                onAuthoredRecipeMenuItemClick,
                onAddToFolderClick,
                modifier,
                onBookmarkClick,
                onUnbookmarkClick,
                onRecipePinnedClick,
                onRecipeUnpinnedClick,
                onDeleteClick,
                onAddGoToRecipeClick,
                onRemoveGoToRecipeClick,
            )
        }

        is MyLibraryRecipeType.Cooksnapped -> {
            // Takes the same arguments in the same order as the Saved branch.
            MyLibraryCooksnappedRecipeDropdownMenuContent(
                isPinned,
                isBookmarked,
                isGotoRecipe,
                isEditable,
                false,
                onRecipeMenuItemClick,
                onAddToFolderClick,
                modifier,
                onBookmarkClick,
                onUnbookmarkClick,
                onRecipePinnedClick,
                onRecipeUnpinnedClick,
                onAddGoToRecipeClick,
                onRemoveGoToRecipeClick,
            )
        }

        is MyLibraryRecipeType.Imported -> {
            // Imported recipes get only a cancel action. None of the prepared lambdas are used,
            // and the cancel event carries the recipe id without a position.
            ImportedRecipeDropdownMenuContent(
                onCancelButtonClicked = {
                    onViewEvent(
                        MyLibraryEvent.OnRecentlyImportRecipeCancelButtonClicked(
                            recipeId = recipeId
                        )
                    )
                },
                modifier = modifier,
            )
        }
    }
}
