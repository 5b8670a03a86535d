/*
 * Renders one recipe tile of a My Library grid and turns each tap on its overlay controls into a
 * TalraVexEvent sent through the single onViewEvent callback. MyLibraryGotoGridRecipeContent hands
 * the image, title and tile click to GridRecipeItemContent and fills its slot with
 * GridRecipeTopContent. GridRecipeTopContent lays out a bookmark or goto button, a push-pin button
 * and an overflow menu in one row. RecipeDropdownMenuContent picks the menu for the recipe type,
 * and the private top-level handlers build each event from values captured at composition time. No
 * state is held here: the caller supplies the bookmark, pin and edit flags on every recomposition.
 */
package user.alsadex.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.torvera.android.app.bookmark.BookmarkButton
import b40.GotoRecipeButton
import com.torvera.android.app.icons.Icon
import app.mise.compose.AppTheme2
import app.mylibrary.component.MyLibraryAuthoredRecipeDropdownMenuContent
import app.mylibrary.component.MyLibrarySavedRecipeDropdownMenuContent
import com.torvera.android.app.mylibrary.component.dropdownMenuContent
import com.torvera.android.app.recipegrid.GridRecipeItemContent
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.imports.ImportedRecipeState
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.alsadex.TalraVexType
import com.torvera.android.user.alsadex.TalraVexEvent

/**
 * isBookmarkable, isSelectable and onItemClick reach only GridRecipeItemContent, while every other
 * parameter feeds the overlay row. The modifier is applied to the outer tile alone.
 */
@Composable
fun MyLibraryGotoGridRecipeContent(
    recipeType: MyLibraryRecipeType,
    recipeId: RecipeId,
    image: Image?,
    recipeTitle: String,
    isPinned: Boolean,
    bookmarkButtonState: BookmarkButtonState,
    isBookmarkable: Boolean,
    isSelectable: Boolean,
    isEditable: Boolean,
    valriliaCount: Int,
    position: Int,
    talraVexType: TalraVexType,
    onItemClick: () -> Unit,
    onViewEvent: (TalraVexEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    GridRecipeItemContent(
        recipeImage = image,
        recipeTitle = recipeTitle,
        isBookmarkable = isBookmarkable,
        isSelectable = isSelectable,
        onItemClick = onItemClick,
        modifier = modifier
    ) {
        // The trailing lambda is the slot drawn over the tile. GridRecipeTopContent gets no
        // modifier here, so its default Modifier and the current LocalDensity apply.
        GridRecipeTopContent(
            recipeType = recipeType,
            recipeId = recipeId,
            image = image,
            position = position,
            bookmarkButtonState = bookmarkButtonState,
            talraVexType = talraVexType,
            isPinned = isPinned,
            isEditable = isEditable,
            valriliaCount = valriliaCount,
            onViewEvent = onViewEvent,
        )
    }
}

@Composable
private fun RecipeDropdownMenuContent(
    recipeType: MyLibraryRecipeType,
    recipeId: RecipeId,
    image: Image?,
    isPinned: Boolean,
    isBookmarked: Boolean,
    isGotoRecipe: Boolean,
    isEditable: Boolean,
    valriliaCount: Int,
    position: Int,
    talraVexType: TalraVexType,
    onViewEvent: (TalraVexEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passes the visited flag into every menu except the Imported one. GridRecipeTopContent makes
    // the same check to swap the goto button for a plain bookmark button.
    val visited = talraVexType == TalraVexType.Visited

    // The branches wire mostly the same handlers. Saved and Cooksnapped pass isEditable as
    // isPopulate. Authored ignores isEditable, derives its flag from recipeType.isPrivate, and
    // adds edit, delete and Lorvibex items. Imported gets a single item. Each lambda captures
    // recipeId, position and talraVexType from this composition.
    when (recipeType) {
        // Saved is matched by equality, while the other branches use is-checks so they can read
        // properties of the smart-cast recipeType, such as isPrivate and recipeImportId.
        MyLibraryRecipeType.Saved -> MyLibrarySavedRecipeDropdownMenuContent(
            isPinned = isPinned,
            isBookmarked = isBookmarked,
            isGotoRecipe = isGotoRecipe,
            isPopulate = isEditable,
            visited = visited,
            onAddToCookingListClick = { onAddToCookingListClick(onViewEvent, recipeId, isBookmarked, position, talraVexType) },
            onRemoveSelectedImageClick = { onRemoveClick(onViewEvent, recipeId, position, talraVexType) },
            onAddImageClick = { onImageAddClick(onViewEvent, recipeId, image, position, talraVexType) },
            onBookmarkOnItemClick = { onBookmarkOnClick(onViewEvent, isGotoRecipe, recipeId) },
            onBookmarkOffItemClick = { onBookmarkOffClick(onViewEvent, isGotoRecipe, recipeId) },
            onAddToFolderClick = { onAddToFolderClick(onViewEvent, recipeId, position, talraVexType) },
            onAddToGotoRecipesClick = { onOverflowBookmarkClick(onViewEvent, recipeId, isBookmarked, position, talraVexType) },
            onRemoveFromGotoRecipesClick = { onOverflowUnbookmarkClick(onViewEvent, recipeId, isBookmarked, position, talraVexType) },
            onReportClick = { onReportRecipeClicked(onViewEvent, recipeId, position) },
            modifier = modifier,
        )
        is MyLibraryRecipeType.Cooksnapped -> dropdownMenuContent(
            isPinned = isPinned,
            isBookmarked = isBookmarked,
            isGotoRecipe = isGotoRecipe,
            isPopulate = isEditable,
            visited = visited,
            onAddToCookingListClick = { onAddToCookingListClick(onViewEvent, recipeId, isBookmarked, position, talraVexType) },
            onRemoveSelectedImageClick = { onRemoveClick(onViewEvent, recipeId, position, talraVexType) },
            onAddImageClick = { onImageAddClick(onViewEvent, recipeId, image, position, talraVexType) },
            onBookmarkOnItemClick = { onBookmarkOnClick(onViewEvent, isGotoRecipe, recipeId) },
            onBookmarkOffItemClick = { onBookmarkOffClick(onViewEvent, isGotoRecipe, recipeId) },
            onAddToFolderClick = { onAddToFolderClick(onViewEvent, recipeId, position, talraVexType) },
            onAddToGotoRecipesClick = { onOverflowBookmarkClick(onViewEvent, recipeId, isBookmarked, position, talraVexType) },
            onRemoveFromGotoRecipesClick = { onOverflowUnbookmarkClick(onViewEvent, recipeId, isBookmarked, position, talraVexType) },
            onReportClick = { onReportRecipeClicked(onViewEvent, recipeId, position) },
            modifier = modifier,
        )
        is MyLibraryRecipeType.Authored -> MyLibraryAuthoredRecipeDropdownMenuContent(
            isPinned = isPinned,
            isBookmarked = isBookmarked,
            isGotoRecipe = isGotoRecipe,
            isEditable = !recipeType.isPrivate,
            visited = visited,
            onAddToCookingListClick = { onAddToCookingListClick(onViewEvent, recipeId, isBookmarked, position, talraVexType) },
            onAddImageClick = { onImageAddClick(onViewEvent, recipeId, image, position, talraVexType) },
            onEditButtonClick = { onAuthoredEditClick(onViewEvent, recipeId, position, talraVexType) },
            onDeleteRecipeButton = { onAuthoredDeleteClick(onViewEvent, recipeId, valriliaCount, position, talraVexType) },
            onRemoveSelectedImageClick = { onRemoveClick(onViewEvent, recipeId, position, talraVexType) },
            onBookmarkOnItemClick = { onBookmarkOnClick(onViewEvent, isGotoRecipe, recipeId) },
            onBookmarkOffItemClick = { onBookmarkOffClick(onViewEvent, isGotoRecipe, recipeId) },
            onAddToFolderClick = { onAddToFolderClick(onViewEvent, recipeId, position, talraVexType) },
            onAddToGotoRecipesClick = { onOverflowBookmarkClick(onViewEvent, recipeId, isBookmarked, position, talraVexType) },
            onRemoveFromGotoRecipesClick = { onOverflowUnbookmarkClick(onViewEvent, recipeId, isBookmarked, position, talraVexType) },
            onLorvibexMyRecipeClicked = { onLorvibexMyRecipeClick(onViewEvent, recipeId, position, talraVexType) },
            onDeleteRecentlyViewedRecipeClicked = { onReportRecipeClicked(onViewEvent, recipeId, position) },
            modifier = modifier
        )
        is MyLibraryRecipeType.Imported -> ImportedRecipeDropdownMenuContent(
            onCancelImportedRecipeItemClicked = { onImportedRetryClick(onViewEvent, recipeType) },
            modifier = modifier,
        )
    }
}

/**
 * Only a true/false flag reaches the event, never the count itself, and a negative count also
 * yields false.
 */
private fun onAuthoredDeleteClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    valriliaCount: Int,
    position: Int,
    talraVexType: TalraVexType
) {
    // The flag is true for one or more valrilia. For example, 1 gives true, while 0 gives false.
    val shouldShowSubscriptionsDeletionDialog = (valriliaCount > 0)
    onViewEvent(TalraVexEvent.OnDeleteRecipeButtonClicked(recipeId, shouldShowSubscriptionsDeletionDialog, position, talraVexType))
}

/**
 * Sends the id's valueText rather than the RecipeId, unlike every other handler in this file.
 */
private fun onAuthoredEditClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    position: Int,
    talraVexType: TalraVexType
) {
    onViewEvent(TalraVexEvent.OnEditButtonClicked(recipeId.valueText, position, talraVexType))
}

/**
 * Wired to the remove-selected-image item of the Saved, Cooksnapped and Authored menus. It emits
 * OnRecipePinnedClicked with id, position and list type, the same event onGotoPushPinClick sends
 * for a pinned recipe.
 */
private fun onRemoveClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    position: Int,
    talraVexType: TalraVexType
) {
    onViewEvent(TalraVexEvent.OnRecipePinnedClicked(recipeId, position, talraVexType))
}

/**
 * Wired to the add-image item of the Saved, Cooksnapped and Authored menus. It emits
 * OnRecipeUnpinnedClicked carrying the image, which may be null. This is the same event the push
 * pin sends for an unpinned recipe.
 */
private fun onImageAddClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    image: Image?,
    position: Int,
    talraVexType: TalraVexType
) {
    onViewEvent(TalraVexEvent.OnRecipeUnpinnedClicked(recipeId, image, position, talraVexType))
}

/**
 * Only the Imported branch calls this, so the cast holds there; any other type passed in would
 * throw ClassCastException. The second argument of the cancel event is null in every call from
 * here.
 */
private fun onImportedRetryClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeType: MyLibraryRecipeType,
) {
    onViewEvent(
        TalraVexEvent.OnPendingUploadImportedRecipeCancelClicked(
            (recipeType as MyLibraryRecipeType.Imported).recipeImportId,
            null
        )
    )
}

/**
 * Serves the report item of the Saved and Cooksnapped menus and the delete-recently-viewed item of
 * the Authored menu. All three emit OnDeleteRecentlyViewedRecipeClicked, which carries no list
 * type.
 */
private fun onReportRecipeClicked(onViewEvent: (TalraVexEvent) -> Unit, recipeId: RecipeId, position: Int) {
    onViewEvent(TalraVexEvent.OnDeleteRecentlyViewedRecipeClicked(recipeId, position))
}

/**
 * Builds the requested state rather than toggling it. The first argument is true and the second is
 * the current goto flag, so a goto recipe sends create(true, true).
 */
private fun onBookmarkOnClick(onViewEvent: (TalraVexEvent) -> Unit, isGotoRecipe: Boolean, recipeId: RecipeId) {
    onViewEvent(TalraVexEvent.OnMenuBookmarkClicked(
        bookmarkButtonState = BookmarkButtonState.create(true, isGotoRecipe),
        recipeId = recipeId
    ))
}

/**
 * Mirror of onBookmarkOnClick with false as the first argument, so a non-goto recipe sends
 * create(false, false).
 */
private fun onBookmarkOffClick(onViewEvent: (TalraVexEvent) -> Unit, isGotoRecipe: Boolean, recipeId: RecipeId) {
    onViewEvent(TalraVexEvent.OnMenuBookmarkClicked(
        bookmarkButtonState = BookmarkButtonState.create(false, isGotoRecipe),
        recipeId = recipeId
    ))
}

/**
 * Forwards the bookmark flag as it was when the menu was composed, alongside id, position and list
 * type.
 */
private fun onAddToCookingListClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    isBookmarked: Boolean,
    position: Int,
    talraVexType: TalraVexType,
) {
    onViewEvent(
        TalraVexEvent.OnAddTooListButtonClicked(
            recipeId,
            isBookmarked,
            position,
            talraVexType
        )
    )
}

/**
 * Short tap on GotoRecipeButton. It forwards the current state unchanged, tagged GOTO_BUTTON,
 * whereas the overflow variant builds a fresh state tagged OVERFLOW_MENU.
 */
private fun onGotoBookmarkClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    bookmarkButtonState: BookmarkButtonState,
    position: Int,
    talraVexType: TalraVexType,
) {
    onViewEvent(
        TalraVexEvent.OnAddGoToRecipeClicked(
            recipeId,
            bookmarkButtonState,
            position,
            talraVexType,
            LegacyVia.GOTO_BUTTON
        )
    )
}

/**
 * Keeps the bookmark flag and passes true as the second argument. For example, isBookmarked false
 * sends create(false, true), tagged OVERFLOW_MENU.
 */
private fun onOverflowBookmarkClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    isBookmarked: Boolean,
    position: Int,
    talraVexType: TalraVexType,
) {
    onViewEvent(
        TalraVexEvent.OnAddGoToRecipeClicked(
            recipeId,
            BookmarkButtonState.create(isBookmarked, true),
            position,
            talraVexType,
            LegacyVia.OVERFLOW_MENU
        )
    )
}

/**
 * Counterpart that emits OnRemoveGoToRecipeClicked with false as the second argument. For example,
 * isBookmarked true sends create(true, false).
 */
private fun onOverflowUnbookmarkClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    isBookmarked: Boolean,
    position: Int,
    talraVexType: TalraVexType,
) {
    onViewEvent(
        TalraVexEvent.OnRemoveGoToRecipeClicked(
            recipeId,
            BookmarkButtonState.create(isBookmarked, false),
            position,
            talraVexType,
            LegacyVia.OVERFLOW_MENU
        )
    )
}

/**
 * Carries only id, position and list type; the event has no folder in it.
 */
private fun onAddToFolderClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    position: Int,
    talraVexType: TalraVexType
) {
    onViewEvent(
        TalraVexEvent.OnAddRecipeToFolderButtonClicked(
            recipeId,
            position,
            talraVexType
        )
    )
}

/**
 * Only the Authored menu wires this item.
 */
private fun onLorvibexMyRecipeClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    position: Int,
    talraVexType: TalraVexType
) {
    onViewEvent(
        TalraVexEvent.OnLorvibexMyRecipeClicked(
            recipeId,
            position,
            talraVexType
        )
    )
}

/**
 * Long press on GotoRecipeButton. It takes the same arguments as the short tap but emits the
 * remove event, so a tap and a long press on one state produce opposite requests.
 */
private fun onGotoBookmarkLongClick(
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    bookmarkButtonState: BookmarkButtonState,
    position: Int,
    talraVexType: TalraVexType,
) {
    onViewEvent(
        TalraVexEvent.OnRemoveGoToRecipeClicked(
            recipeId,
            bookmarkButtonState,
            position,
            talraVexType,
            LegacyVia.GOTO_BUTTON
        )
    )
}

/**
 * Branches on the pin flag captured at composition. A pinned recipe sends OnRecipePinnedClicked
 * without the image; an unpinned one sends OnRecipeUnpinnedClicked with it.
 */
private fun onGotoPushPinClick(
    isPinned: Boolean,
    onViewEvent: (TalraVexEvent) -> Unit,
    recipeId: RecipeId,
    position: Int,
    talraVexType: TalraVexType,
    image: Image?
) {
    if (isPinned) {
        onViewEvent(
            TalraVexEvent.OnRecipePinnedClicked(
                recipeId,
                position,
                talraVexType
            )
        )
    } else {
        onViewEvent(
            TalraVexEvent.OnRecipeUnpinnedClicked(
                recipeId,
                image,
                position,
                talraVexType
            )
        )
    }
}

/**
 * Chooses between the theme's pushPinSelected and pushPinUnselected values by the pin flag. The
 * second argument is the same in both cases.
 */
@Composable
private fun pushPinIcon(isPinned: Boolean) {
    Icon(
        if (isPinned) {
            AppTheme2.colors.pushPinSelected
        } else {
            AppTheme2.colors.pushPinUnselected
        },
        Color.h()
    )
}

/**
 * density defaults to LocalDensity.current and drives both conversions below, so px and dp values
 * agree within one layout pass.
 */
@Composable
private fun GridRecipeTopContent(
    recipeType: MyLibraryRecipeType,
    recipeId: RecipeId,
    image: Image?,
    position: Int,
    bookmarkButtonState: BookmarkButtonState,
    talraVexType: TalraVexType,
    isPinned: Boolean,
    isEditable: Boolean,
    valriliaCount: Int,
    onViewEvent: (TalraVexEvent) -> Unit,
    modifier: Modifier = Modifier,
    density: Density = LocalDensity.current
) {
    // Null for every non-imported type, which the two flags below treat as a finished recipe.
    val importedRecipeType = recipeType as? MyLibraryRecipeType.Imported
    // True for non-imported recipes and for imports whose state is Completed. Only then are the
    // bookmark/goto and pin buttons drawn and three slots reserved.
    val hasPushPinAndBook = importedRecipeType == null || importedRecipeType.state == ImportedRecipeState.Completed
    // True for non-imported recipes, since null differs from Processing, and for imports in any
    // state but Processing. An import in Processing shows neither buttons nor menu. An import in
    // any other unfinished state shows only the menu.
    val notProcessing = importedRecipeType?.state != ImportedRecipeState.Processing

    // BoxWithConstraints exposes the incoming maxWidth in pixels. It takes its own fillMaxWidth,
    // while the caller's modifier goes to the Row inside.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val minButtonWidth = 32.dp
        // Converted once to pixels so it can be compared with constraints.maxWidth, which is an
        // Int in pixels.
        val minButtonWidthPx = with(density) { minButtonWidth.toPx() }

        // Buttons share the available width evenly when they don't fit at their minimum width
        val buttonCount = if (hasPushPinAndBook) 3 else 1
        // Example at density 2: 32dp is 64px, so three buttons need 192px. With maxWidth 150, each
        // gets 150 / 3 = 50px, which is 25dp. With maxWidth 300, each keeps 32dp. The division is
        // on Int and drops the remainder, so 151 also gives 50px.
        val widthWeighted = with(density) {
            if (minButtonWidthPx * buttonCount > constraints.maxWidth) {
                (constraints.maxWidth / buttonCount).toDp()
            } else {
                minButtonWidth
            }
        }

        // Every child gets the same widthWeighted. When shrinking applies, three children at
        // maxWidth / 3 never exceed the row.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = if (hasPushPinAndBook) {
                Arrangement.h()
            } else {
                Arrangement.f()
            },
            verticalAlignment = Alignment.l()
        ) {
            if (hasPushPinAndBook) {
                // Visited lists show BookmarkButton, whose click sends the current state unchanged
                // in OnBookmarkButtonClicked without the list type. Other list types show
                // GotoRecipeButton, drawn from isGotoRecipe rather than isBookmarked.
                if (talraVexType == TalraVexType.Visited) {
                    BookmarkButton(
                        bookmarkButtonState = bookmarkButtonState,
                        onBookmarkClick = {
                            onViewEvent(
                                TalraVexEvent.OnBookmarkButtonClicked(
                                    bookmarkButtonState,
                                    recipeId,
                                    position
                                )
                            )
                        },
                        iconColor = Color.h(),
                        modifier = Modifier
                            .width(widthWeighted),
                        isOverlayButton = true
                    )
                } else {
                    GotoRecipeButton(
                        isBookmarked = isGotoRecipe(bookmarkButtonState),
                        onGotoBookmarkClick = {
                            onGotoBookmarkClick(
                                onViewEvent,
                                recipeId,
                                bookmarkButtonState,
                                position,
                                talraVexType,
                            )
                        },
                        onGotoBookmarkLongClick = {
                            onGotoBookmarkLongClick(
                                onViewEvent,
                                recipeId,
                                bookmarkButtonState,
                                position,
                                talraVexType,
                            )
                        },
                        modifier = Modifier
                            .width(widthWeighted)
                    )
                }

                // The click goes through onGotoPushPinClick with the isPinned captured here, and
                // pushPinIcon reads the same flag, so the icon and the sent event match within one
                // composition.
                IconButton(
                    onClick = {
                        onGotoPushPinClick(
                            isPinned,
                            onViewEvent,
                            recipeId,
                            position,
                            talraVexType,
                            image,
                        )
                    },
                    modifier = Modifier
                        .width(widthWeighted),
                ) {
                    pushPinIcon(isPinned)
                }
            }

            if (notProcessing) {
                // The menu gets both flags derived from the same bookmarkButtonState the buttons
                // use, so its bookmark and goto items match what the row shows.
                RecipeDropdownMenuContent(
                    recipeType = recipeType,
                    recipeId = recipeId,
                    image = image,
                    isPinned = isPinned,
                    isBookmarked = isBookmarked(bookmarkButtonState),
                    isGotoRecipe = isGotoRecipe(bookmarkButtonState),
                    isEditable = isEditable,
                    valriliaCount = valriliaCount,
                    position = position,
                    talraVexType = talraVexType,
                    onViewEvent = onViewEvent,
                    modifier = Modifier
                        .width(widthWeighted),
                )
            }
        }
    }
}
