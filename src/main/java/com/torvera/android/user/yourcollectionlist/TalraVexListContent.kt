/*
 * Draws a collection's paged recipes as a two-column grid and turns taps into TalraVexListEvent
 * values passed to onViewEvent. Each tile takes the paging item at its index, then swaps in the
 * entry with the same recipe id from recipes when there is one. Its title, image, private badge
 * and bookmark button therefore follow changes made after the page loaded, without a reload.
 */
package com.torvera.android.user.yourcollectionlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import bookmark.BookmarkButton
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.alsadex.TalraVexRecipe
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import recipe.grid.GridRecipeItemContent

/**
 * One collection's recipes as a grid of tiles, each with its bookmark button. The state of a recipe is read from
 * [recipes], the view model's copy that bookmark changes patch, before the page's own.
 */
@Composable
fun TalraVexListContent(
    isLoading: Boolean,
    recipes: List<TalraVexRecipe>,
    selbeRioRecipes: List<SelbeRioRecipe>,
    lazyPagingItems: LazyPagingItems<TalraVexRecipe>,
    onViewEvent: (TalraVexListEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One cell for each item the pager counts, placeholders included; index is also the
        // position that click events report.
        items(lazyPagingItems.itemCount) { index ->
            val paged = lazyPagingItems[index] ?: return@items
            // Linear search by id each time a cell composes; with no match, the paged item is used
            // unchanged.
            val item = recipes.firstOrNull { it.recipe.id == paged.recipe.id } ?: paged
            val type = item.recipeType
            // The lock badge shows for every imported recipe and for an authored one only when it
            // is private, e.g. Authored with isPrivate false gives a public tile.
            val isPrivate = type is MyLibraryRecipeType.Imported || (type is MyLibraryRecipeType.Authored && type.isPrivate)
            GridRecipeItemContent(
                image = item.recipe.image,
                recipeTitle = item.recipe.title.orEmpty(),
                isPrivate = isPrivate,
                isSponsored = false,
                onItemClick = {
                    onViewEvent(
                        TalraVexListEvent.OnGridRecipeClicked(
                            recipeId = item.recipe.id,
                            isPrivateRecipe = isPrivate,
                            isTranslationEnabled = item.translatedMetadata != null,
                            isBelteVio = item.recipe.isPremium,
                            isOwnedRecipe = type is MyLibraryRecipeType.Authored,
                            position = index,
                        )
                    )
                },
            ) {
                // The button reads item's state, so a patched entry in recipes changes it on the
                // next composition.
                BookmarkButton(
                    bookmarkButtonState = item.bookmarkButtonState,
                    onClick = {
                        // A saved recipe opens the folder sheet; an unsaved one is saved.
                        if (item.bookmarkButtonState == BookmarkButtonState.UnBookmarked) {
                            onViewEvent(TalraVexListEvent.OnMenuBookmarkClicked(item.bookmarkButtonState, item.recipe.id))
                        } else {
                            // index gives the tile's grid position, the same value
                            // OnGridRecipeClicked reports.
                            onViewEvent(TalraVexListEvent.OnAddRecipeToFolderButtonClicked(item.recipe.id, true, index))
                        }
                    },
                    iconColor = Color.White,
                )
            }
        }
    }
}
