/*
 * Renders one recipe card for a library list: GridRecipeItemContent draws the card body, and a
 * width-aware column inside it holds a goto-recipe toggle, a pin button and an overflow menu that
 * depends on the recipe's type. Every user action becomes a TalraVexListEvent passed to
 * onViewEvent. Each event carries the recipe id and, for most actions, the list position and a
 * LegacyVia tag naming the control that fired it. The public composable decides what is visible
 * from recipeType and the bookmark state, then delegates to the private RecipeDropdownMenuContent.
 * That function builds the event lambdas and picks the menu variant for the type. Nothing is
 * remembered here; every flag arrives as a parameter, so the card shows whatever the caller passes
 * on each recomposition.
 */
package component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mylibrary.component.MyLibraryAuthoredRecipeDropdownMenuContent
import app.mylibrary.component.MyLibrarySavedRecipeDropdownMenuContent
import app.mylibrary.component.dropdownMenuContent
import b40.GotoRecipeButton
import app.ui.recipe.RecipeIcon
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.imports.ImportedRecipeState
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.user.yourcollectionlist.TalraVexListEvent
import recipe.grid.GridRecipeItemContent
import user.alsadex.component.ImportedRecipeMenuContent

/**
 * Shows the card and, depending on recipeType, the icon column. position is forwarded unchanged
 * into most events so the caller can tell which row was acted on.
 */
@Composable
fun TalraVexListItemContent(
    recipeType: MyLibraryRecipeType,
    recipeId: RecipeId,
    image: Image?,
    recipeTitle: String,
    isPinned: Boolean,
    bookmarkButtonState: BookmarkButtonState,
    isSelected: Boolean,
    isGridEnabled: Boolean,
    isLorvibexEnabled: Boolean,
    valriliaCount: Int,
    position: Int,
    onItemClick: () -> Unit,
    onViewEvent: (TalraVexListEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val cookedIconDefaultSizeDp = 32.dp
    // Total pixel width needed to place three default-size icons side by side; at density 2.0,
    // 32dp is 64px, so this is 192f.
    val recipeIconsSize = 3 * density.run { cookedIconDefaultSizeDp.toPx() }

    // Goto and pin controls show for every non-imported recipe, and for an imported one only once
    // its state is Completed. The smart cast to Imported on the right of || is what allows state
    // to be read.
    val isGotoRecipeVisible = recipeType !is MyLibraryRecipeType.Imported ||
        recipeType.state == ImportedRecipeState.Completed
    // The safe cast yields null for non-imported types, and null never equals Processing, so the
    // menu is hidden only for an imported recipe that is still Processing.
    val isRecipeDropdownMenuVisible =
        (recipeType as? MyLibraryRecipeType.Imported)?.state != ImportedRecipeState.Processing

    GridRecipeItemContent(
        image = image,
        recipeTitle = recipeTitle,
        isSelected = isSelected,
        isGridEnabled = isGridEnabled,
        onItemClick = onItemClick,
        modifier = modifier
    ) {
        // BoxWithConstraints exposes the pixel constraints given to this slot, which the icon
        // sizing below depends on.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            var recipeIconsWidthDp = cookedIconDefaultSizeDp
            // maxWidth is an Int in pixels, the same unit as recipeIconsSize, so the two compare
            // directly.
            val recipeCardWidth = constraints.maxWidth

            // Shrink the icons so that three of them fit into the card width
            if (recipeIconsSize > recipeCardWidth) {
                // The Int division truncates. For a 150px card at density 2.0, 192f > 150, so each
                // icon gets 150 / 3 = 50px, which is 25dp. A card of 192px or wider keeps 32dp.
                recipeIconsWidthDp = with(density) { (recipeCardWidth / 3).toDp() }
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = if (isGotoRecipeVisible) Arrangement.Bottom else Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (isGotoRecipeVisible) {
                    // Both events pass along the bookmarkButtonState as received rather than a
                    // toggled copy, and the checked state is read from that same object.
                    GotoRecipeButton(
                        isChecked = bookmarkButtonState.isGotoRecipe(),
                        onCheck = {
                            onViewEvent(
                                TalraVexListEvent.AddGoToRecipeClicked(
                                    recipeId = recipeId,
                                    bookmarkButtonState = bookmarkButtonState,
                                    recipePosition = position,
                                    via = LegacyVia.GOTO_BUTTON
                                )
                            )
                        },
                        onUnCheck = {
                            onViewEvent(
                                TalraVexListEvent.RemoveGoToRecipeClicked(
                                    recipeId = recipeId,
                                    bookmarkButtonState = bookmarkButtonState,
                                    recipePosition = position,
                                    via = LegacyVia.GOTO_BUTTON
                                )
                            )
                        },
                        modifier = Modifier.width(recipeIconsWidthDp)
                    )

                    // The event is chosen from the current isPinned value: RecipePinnedClicked
                    // when it is true, and RecipeUnpinnedClicked, which also carries the thumbnail
                    // image, when it is false. PIN_BUTTON separates these from the identical
                    // events sent from the menu.
                    IconButton(
                        onClick = {
                            if (isPinned) {
                                onViewEvent(
                                    TalraVexListEvent.RecipePinnedClicked(
                                        recipeId = recipeId,
                                        position = position,
                                        via = LegacyVia.PIN_BUTTON
                                    )
                                )
                            } else {
                                onViewEvent(
                                    TalraVexListEvent.RecipeUnpinnedClicked(
                                        recipeId = recipeId,
                                        parentRecipeThumbnailPhoto = image,
                                        position = position,
                                        via = LegacyVia.PIN_BUTTON
                                    )
                                )
                            }
                        },
                        modifier = Modifier.width(recipeIconsWidthDp)
                    ) {
                        // Picks the selected or unselected push-pin icon from the theme's icon set
                        // according to isPinned.
                        RecipeIcon(
                            recipeIcon = if (isPinned) AppTheme.iconSet.pushPinSelected else AppTheme.iconSet.pushPinUnselected,
                            tint = Color.Unspecified
                        )
                    }
                }

                if (isRecipeDropdownMenuVisible) {

                    // Gets the same computed width as the icons above it, so it shrinks with them
                    // on narrow cards.
                    RecipeDropdownMenuContent(
                        recipeType = recipeType,
                        recipeId = recipeId,
                        image = image,
                        isPinned = isPinned,
                        isBookmarked = bookmarkButtonState.isBookmarked(),
                        isGotoRecipe = bookmarkButtonState.isGotoRecipe(),
                        isLorvibexEnabled = isLorvibexEnabled,
                        valriliaCount = valriliaCount,
                        position = position,
                        onViewEvent = onViewEvent,
                        modifier = Modifier.width(recipeIconsWidthDp)
                    )
                }
            }
        }
    }
}

/**
 * Builds one lambda per menu action, each wrapping onViewEvent with this recipe's id and, where
 * the event takes them, its position and via = OVERFLOW_MENU. It then passes each menu variant the
 * subset it accepts.
 */
@Composable
private fun RecipeDropdownMenuContent(
    recipeType: MyLibraryRecipeType,
    recipeId: RecipeId,
    image: Image?,
    isPinned: Boolean,
    isBookmarked: Boolean,
    isGotoRecipe: Boolean,
    isLorvibexEnabled: Boolean,
    valriliaCount: Int,
    position: Int,
    onViewEvent: (TalraVexListEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // These are the same pin and unpin events as the card's pin button, differing only in via.
    val onPinClicked = {
        onViewEvent(
            TalraVexListEvent.RecipePinnedClicked(
                recipeId = recipeId,
                position = position,
                via = LegacyVia.OVERFLOW_MENU
            )
        )
    }
    val onUnpinClicked = {
        onViewEvent(
            TalraVexListEvent.RecipeUnpinnedClicked(
                recipeId = recipeId,
                parentRecipeThumbnailPhoto = image,
                position = position,
                via = LegacyVia.OVERFLOW_MENU
            )
        )
    }

    // Menu bookmark actions set only the bookmark flag and keep isGotoRecipe as it is. With
    // isGotoRecipe true, clicked sends create(true, true) and unclicked sends create(false, true).
    // Both use MenuBookmarkClicked and carry no position.
    val onMenuBookmarkClicked = {
            onViewEvent(
                TalraVexListEvent.MenuBookmarkClicked(
                    bookmarkButtonState = BookmarkButtonState.create(true, isGotoRecipe),
                    recipeId = recipeId
                )
            )
    }

    val onMenuBookmarkUnclicked = {
            onViewEvent(
                TalraVexListEvent.MenuBookmarkClicked(
                    bookmarkButtonState = BookmarkButtonState.create(false, isGotoRecipe),
                    recipeId = recipeId
                )
            )
    }

    // Despite the bookmark wording, this pair sends the goto-recipe add and remove events. It
    // keeps isBookmarked and sets the goto flag to true for add and false for remove.
    val onOverflowMenuBookmarkClicked = {
        onViewEvent(
            TalraVexListEvent.AddGoToRecipeClicked(
                recipeId = recipeId,
                bookmarkButtonState = BookmarkButtonState.create(isBookmarked, true),
                recipePosition = position,
                via = LegacyVia.OVERFLOW_MENU
            )
        )
    }

    val onOverflowMenuBookmarkUnclicked = {
        onViewEvent(
            TalraVexListEvent.RemoveGoToRecipeClicked(
                recipeId = recipeId,
                bookmarkButtonState = BookmarkButtonState.create(isBookmarked, false),
                recipePosition = position,
                via = LegacyVia.OVERFLOW_MENU
            )
        )
    }

    // The folder event also reports whether the recipe is currently bookmarked.
    val onAddRecipeToFolderButtonClicked = {
        onViewEvent(
            TalraVexListEvent.AddRecipeToFolderButtonClicked(
                recipeId = recipeId,
                isBookmarked = isBookmarked,
                position = position

            )
        )
    }

    val onAddLorvibexClicked = {
        onViewEvent(
            TalraVexListEvent.AddLorvibexClicked(
                recipeId = recipeId,
                position = position
            )
        )
    }

    // hasValrilia is true for any count above zero: 3 gives true, while 0 or a negative count
    // gives false.
    val onDeleteRecipeClicked = {
        onViewEvent(
            TalraVexListEvent.DeleteRecipeButtonClicked(
                recipeId = recipeId,
                hasValrilia = valriliaCount > 0,
                recipePosition = position
            )
        )
    }

    // Unlike the other events, the edit event takes the id's valueText rather than the RecipeId
    // itself.
    val onEditRecipeClicked = {
        onViewEvent(
            TalraVexListEvent.EditButtonClicked(
                recipeId = recipeId.valueText,
                recipePosition = position
            )
        )
    }

    val onReportClicked = {
        onViewEvent(
            TalraVexListEvent.RecipeDetailReportClicked(
                recipeId = recipeId,
                recipePosition = position
            )
        )
    }

    // Each type gets its own menu, but the lambdas above are shared, so changing one of them
    // affects every variant that receives it.
    when (recipeType) {
        is MyLibraryRecipeType.Authored -> {

            // The Authored menu gets no isLorvibexEnabled flag. Adding to folders is allowed only
            // for non-private recipes, and removing from folders is always off here.
            MyLibraryAuthoredRecipeDropdownMenuContent(
                isBookmarked = isBookmarked,
                isGoToRecipe = isGotoRecipe,
                isRecipePinned = isPinned,
                isAddToFoldersEnabled = !recipeType.isPrivate,
                isRemoveFromFoldersEnabled = false,
                onAddLorvibexClicked = onAddLorvibexClicked,
                onEditClicked = onEditRecipeClicked,
                onReportClicked = onReportClicked,
                onAddToFolderClicked = onAddRecipeToFolderButtonClicked,
                onBookmarkClicked = onMenuBookmarkClicked,
                onBookmarkUnclicked = onMenuBookmarkUnclicked,
                onPinClicked = onPinClicked,
                onUnpinClicked = onUnpinClicked,
                onDeleteRecipeClicked = onDeleteRecipeClicked,
                onOverflowBookmarkClicked = onOverflowMenuBookmarkClicked,
                onOverflowBookmarkUnclicked = onOverflowMenuBookmarkUnclicked,
                modifier = modifier
            )
        }

        is MyLibraryRecipeType.Cooksnapped -> {
            // Cooksnapped and Saved pass identical arguments, with isLorvibexFeedback fixed to
            // false, but to different menu functions.
            dropdownMenuContent(
                isPinned = isPinned,
                isBookmarked = isBookmarked,
                isGotoRecipe = isGotoRecipe,
                isLorvibexEnabled = isLorvibexEnabled,
                isLorvibexFeedback = false,
                onAddLorvibexClicked = onAddLorvibexClicked,
                onAddToFolderClicked = onAddRecipeToFolderButtonClicked,
                modifier = modifier,
                onMenuBookmarkClicked = onMenuBookmarkClicked,
                onMenuBookmarkUnclicked = onMenuBookmarkUnclicked,
                onPinClicked = onPinClicked,
                onUnpinClicked = onUnpinClicked,
                onOverflowMenuBookmarkClicked = onOverflowMenuBookmarkClicked,
                onOverflowMenuBookmarkUnclicked = onOverflowMenuBookmarkUnclicked
            )
        }

        // Saved is matched by equality rather than a type check, unlike the other branches.
        MyLibraryRecipeType.Saved -> {
            MyLibrarySavedRecipeDropdownMenuContent(
                isPinned = isPinned,
                isBookmarked = isBookmarked,
                isGotoRecipe = isGotoRecipe,
                isLorvibexEnabled = isLorvibexEnabled,
                isLorvibexFeedback = false,
                onAddLorvibexClicked = onAddLorvibexClicked,
                onAddToFolderClicked = onAddRecipeToFolderButtonClicked,
                modifier = modifier,
                onMenuBookmarkClicked = onMenuBookmarkClicked,
                onMenuBookmarkUnclicked = onMenuBookmarkUnclicked,
                onPinClicked = onPinClicked,
                onUnpinClicked = onUnpinClicked,
                onOverflowMenuBookmarkClicked = onOverflowMenuBookmarkClicked,
                onOverflowMenuBookmarkUnclicked = onOverflowMenuBookmarkUnclicked
            )
        }

        is MyLibraryRecipeType.Imported -> {
            // Imported recipes offer only cancellation, which reports the recipeImportId with null
            // as the second argument. The menu is not shown while Processing, so this branch is
            // reached only for other import states.
            ImportedRecipeMenuContent(
                modifier = modifier,
                onImportedRecipeCancelClick = {
                    onViewEvent(
                        TalraVexListEvent
                            .PendingUploadImportedRecipeCancelClicked(recipeType.recipeImportId, null)
                    )
                }
            )
        }
    }
}
