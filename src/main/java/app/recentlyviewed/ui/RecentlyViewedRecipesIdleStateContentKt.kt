/*
 * Renders the recently viewed recipes as a three-column lazy grid in which each cell shows a
 * recipe card with bookmark, pin and overflow-menu actions, and every user action is reported
 * upward through onViewEvent. The cells are drawn from recentlyViewedRecipes, while pagingItems is
 * only indexed so that its pager keeps loading. Choosing delete in a cell's menu stores that
 * cell's index and recipe in local state, which shows a confirmation dialog. Confirming sends a
 * remove event, and dismissing clears the selection. Button widths are worked out for each cell
 * from its measured width.
 */
package app.recentlyviewed.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import bookmark.BookmarkButton
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.alsadex.TalraVexRecipe
import com.torvera.android.user.recentlyviewed.RecentlyViewedEvent
import app.mise.compose.AppTheme
import app.mise.compose.MiseAlertDialog
import icon.AppIcon
import recipe.grid.GridRecipeItemContent
import common.R as CommonR

/**
 * density defaults to the composition's LocalDensity and is used for every dp and pixel conversion
 * below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecentlyViewedRecipesIdleStateContent(
    pagingItems: LazyPagingItems<TalraVexRecipe>,
    recentlyViewedRecipes: List<TalraVexRecipe>,
    onViewEvent: (RecentlyViewedEvent) -> Unit,
    isRecipePinned: (RecipeId) -> Boolean,
    modifier: Modifier = Modifier,
    density: Density = LocalDensity.current,
) {
    // Holds the index and recipe waiting for delete confirmation, and null means no dialog is
    // shown. Because it uses remember rather than rememberSaveable, the selection survives
    // recomposition but not a configuration change.
    var selectedRecipe by remember { mutableStateOf<Pair<Int, TalraVexRecipe>?>(null) }
    // The strategy is remembered so that recomposition reuses the same instance. The 6 is the
    // nested prefetch item count passed to the factory.
    val gridState = rememberLazyGridState(
        prefetchStrategy = remember { LazyGridPrefetchStrategy(6) },
    )
    val iconSize = 32.dp
    // The width is in pixels. At density 2.0, 32dp becomes 64px, so three icons need 192px.
    val threeIconsWidth = with(density) { iconSize.toPx() } * 3

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier.fillMaxSize().testTag("RecentlyViewedRecipeLazyVerticalGrid"),
        state = gridState,
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys are recipe ids, so a cell keeps its state when the list reorders, and duplicate ids
        // in the list are not allowed as lazy keys. The index given to events is the position in
        // recentlyViewedRecipes.
        itemsIndexed(
            recentlyViewedRecipes,
            key = { _, talraVexRecipe -> talraVexRecipe.recipe.id },
        ) { index, recipe ->
            // Accessing the paging item lets the pager load further pages.
            if (index < pagingItems.itemCount) {
                // The result is discarded, and the guard keeps the index within the paging
                // snapshot's current itemCount.
                pagingItems[index]
            }
            // A null title is shown as an empty string. A click on the card reports the recipe id,
            // its premium flag and the cell index.
            GridRecipeItemContent(
                recipe.recipe.image,
                recipe.recipe.title ?: "",
                recipe.recipe.isPremium,
                false,
                { onViewEvent(RecentlyViewedEvent.OnGridRecipeClicked(recipe.recipe.id, recipe.recipe.isPremium, index)) },
                Modifier.fillMaxHeight(),
            ) {
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    // maxWidth is in pixels, which matches the units of threeIconsWidth.
                    val maxWidth = constraints.maxWidth
                    // Shrinks the action buttons when three icons do not fit the cell width.
                    val buttonWidth = if (threeIconsWidth > maxWidth) {
                        // Integer division drops the remainder. For example, a 151px cell against
                        // 192px of icons gives 50px per button, which is 25dp at density 2.0.
                        with(density) { (maxWidth / 3).toDp() }
                    } else {
                        iconSize
                    }
                    // SpaceBetween puts the bookmark at the start, the menu at the end and the pin
                    // between them.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        BookmarkButton(
                            bookmarkButtonState = recipe.bookmarkButtonState,
                            onClick = {
                                onViewEvent(
                                    RecentlyViewedEvent.OnBookmarkClicked(
                                        recipe.bookmarkButtonState,
                                        recipe.recipe.id,
                                        index,
                                    ),
                                )
                            },
                            modifier = Modifier.width(buttonWidth),
                            iconColor = Color.White,
                        )
                        // The pin state is read when the click happens. A pinned recipe sends
                        // OnRecipePinnedClicked, and an unpinned one sends
                        // OnRecipeUnpinnedClicked, which also carries the image.
                        IconButton(
                            onClick = {
                                if (isRecipePinned(recipe.recipe.id)) {
                                    onViewEvent(RecentlyViewedEvent.OnRecipePinnedClicked(recipe.recipe.id, index))
                                } else {
                                    onViewEvent(
                                        RecentlyViewedEvent.OnRecipeUnpinnedClicked(
                                            recipe.recipe.id,
                                            recipe.recipe.image,
                                            index,
                                        ),
                                    )
                                }
                            },
                            modifier = Modifier.width(buttonWidth),
                        ) {
                            // The icon uses the same predicate, read at composition time.
                            AppIcon(
                                if (isRecipePinned(recipe.recipe.id)) {
                                    AppTheme.icons.pushPinSelected
                                } else {
                                    AppTheme.icons.pushPinUnselected
                                },
                                Color.White,
                            )
                        }
                        // Deleting only records the selection here, and no event is sent until the
                        // dialog is confirmed.
                        RecentlyViewedRecipeDropdownMenuContent(
                            onDeleteButtonClicked = { selectedRecipe = index to recipe },
                            modifier = Modifier.width(buttonWidth),
                        )
                    }
                }
            }
        }
        // This full-width item spans all three columns as the last grid line. Having no height, it
        // adds only one more 8dp vertical gap after the last row of recipes.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(modifier = Modifier.fillMaxWidth())
        }
    }

    // Copying the delegated state into a local val allows the null check to smart-cast it.
    val selection = selectedRecipe
    if (selection != null) {
        val (index, recipe) = selection
        // Dismissing sets selectedRecipe to null, which hides the dialog. Confirming sends the
        // remove event with the stored recipe id and index.
        MiseAlertDialog(
            title = stringResource(CommonR.string.remove_recently_viewed_dialog_title),
            message = stringResource(CommonR.string.remove_recently_viewed_dialog_message),
            positiveText = stringResource(CommonR.string.remove_recently_viewed_dialog_confirm),
            negativeText = stringResource(CommonR.string.cancel),
            onPositive = { onViewEvent(RecentlyViewedEvent.OnRecipeRemovedClicked(recipe.recipe.id, index)) },
            onDismissRequest = { selectedRecipe = null },
        )
    }
}
