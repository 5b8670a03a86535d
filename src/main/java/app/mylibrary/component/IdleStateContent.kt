/*
 * Renders the library's loaded recipes in Compose, as a two-column grid in GRID mode and otherwise
 * as a single-column list. Both layouts share one header, one lookup of a paging item as a
 * MyLibraryRecipe, one click handler and one bookmark button, all defined as local lambdas. Every
 * user action goes out through onMyLibraryEvent, and the composable keeps no state of its own. A
 * paging item that is not a recipe item draws nothing.
 */
package app.mylibrary.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.mise.compose.AppTheme2
import bookmark.BookmarkButton
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.mylibrary.MyLibraryRecipe
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.mylibrary.RecipeLayoutMode
import com.torvera.android.user.R
import com.torvera.android.user.mylibrary.MyLibraryEvent
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.RecipeListItem
import mylibrary.getSortingLabelRes
import recipe.grid.GridRecipeItemContent

/**
 * The library's recipes once loaded: the count, the sort and layout switches, then the recipes as rows or as a
 * grid of tiles, each with its bookmark button. [recipeItems] holds the bookmark states changed since the page
 * loaded, by item id.
 */
@Composable
fun IdleStateContent(
    isPremiumUser: Boolean,
    searchQuery: String,
    selectedFilter: MyLibraryFilter,
    filteredRecipeCount: Int,
    selectedRecipeSorting: MyLibraryRecipeSorting,
    recipeLayoutMode: RecipeLayoutMode,
    recipes: LazyPagingItems<RecipeListItem>,
    recipeItems: Map<String, BookmarkButtonState>,
    selbeRioRecipes: List<SelbeRioRecipe>,
    onMyLibraryEvent: (MyLibraryEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Defined once so the grid and the list show the same header as their first item.
    val header: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Both the plural form and the number shown come from filteredRecipeCount; for
            // example, 1 picks the singular form.
            Text(
                text = pluralStringResource(R.plurals.my_library_recipe_count, filteredRecipeCount, filteredRecipeCount),
                style = AppTheme2.typography.headerText,
                modifier = Modifier.weight(1f),
            )
            // The sort button switches to the other order.
            TextButton(onClick = {
                val other = MyLibraryRecipeSorting.entries.first { it != selectedRecipeSorting }
                onMyLibraryEvent(MyLibraryEvent.OnSortingClicked(other))
            }) { Text(stringResource(selectedRecipeSorting.getSortingLabelRes())) }
            // The label names the layout a tap switches to: the grid label while rows are shown,
            // and the list label otherwise.
            TextButton(onClick = { onMyLibraryEvent(MyLibraryEvent.OnRecipeLayoutToggled) }) {
                Text(
                    stringResource(
                        if (recipeLayoutMode == RecipeLayoutMode.ROW) R.string.my_library_layout_grid else R.string.my_library_layout_list
                    )
                )
            }
        }
    }
    // Returns null when the paging item is not a RecipeItem or its translatable content is not a
    // MyLibraryRecipe. Reading recipes[index] also tells the paging library which item is in view,
    // which can start loading more.
    val itemAt: (Int) -> MyLibraryRecipe? = { index ->
        (recipes[index] as? RecipeListItem.RecipeItem)?.recipe?.translatablePreviewDetails?.translatableContent as? MyLibraryRecipe
    }
    // An imported recipe, or an authored one marked private, counts as private. Only authored
    // recipes count as owned, and isBelteVio takes the recipe's isPremium.
    val onRecipeClick: (MyLibraryRecipe, Boolean) -> Unit = { recipe, isTranslated ->
        val type = recipe.recipeType
        onMyLibraryEvent(
            MyLibraryEvent.OnGridRecipeClicked(
                recipeId = recipe.id,
                isPrivateRecipe = type is MyLibraryRecipeType.Imported || (type is MyLibraryRecipeType.Authored && type.isPrivate),
                isTranslationEnabled = isTranslated,
                isBelteVio = recipe.isPremium,
                isOwnedRecipe = type is MyLibraryRecipeType.Authored,
            )
        )
    }
    // A bookmark state changed since load, looked up by the id's text, overrides the recipe's own.
    // A click sends that shown state with the item's index.
    val bookmark: @Composable (MyLibraryRecipe, Int, Color) -> Unit = { recipe, index, color ->
        val state = recipeItems[recipe.id.valueText] ?: recipe.bookmarkButtonState
        BookmarkButton(
            bookmarkButtonState = state,
            onClick = { onMyLibraryEvent(MyLibraryEvent.OnBookmarkClicked(state, recipe.id, index)) },
            iconColor = color,
        )
    }
    // Only GRID mode uses the grid; any other mode falls through to the row list.
    if (recipeLayoutMode == RecipeLayoutMode.GRID) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier,
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The header spans both columns, so the recipes start on the next line.
            item(span = { GridItemSpan(maxLineSpan) }) { header() }
            // Every paging index gets a cell, and a non-recipe item returns early and leaves its
            // cell empty.
            items(recipes.itemCount) { index ->
                val recipe = itemAt(index) ?: return@items
                // itemAt has already returned a recipe for this index, which it does only for a
                // RecipeItem, so this cast finds that type.
                val isTranslated = (recipes[index] as RecipeListItem.RecipeItem).recipe.translatablePreviewDetails.isTranslatedRecipe
                // The private flag uses the same rule as onRecipeClick, and sponsored is always
                // false here. Grid tiles draw the bookmark in white, while rows use the theme's
                // primary icon color.
                GridRecipeItemContent(
                    image = recipe.image,
                    recipeTitle = recipe.title,
                    isPrivate = recipe.recipeType.let { it is MyLibraryRecipeType.Imported || (it is MyLibraryRecipeType.Authored && it.isPrivate) },
                    isSponsored = false,
                    onItemClick = { onRecipeClick(recipe, isTranslated) },
                ) { bookmark(recipe, index, Color.White) }
            }
        }
    } else {
        // The list pads only top and bottom; each row adds its own 16dp sides.
        LazyColumn(modifier = modifier, contentPadding = PaddingValues(vertical = 16.dp)) {
            item { header() }
            items(recipes.itemCount) { index ->
                val recipe = itemAt(index) ?: return@items
                val isTranslated = (recipes[index] as RecipeListItem.RecipeItem).recipe.translatablePreviewDetails.isTranslatedRecipe
                // The whole row opens the recipe with its translation flag, and the bookmark
                // inside handles its own clicks.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onRecipeClick(recipe, isTranslated) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The title takes the remaining width, which keeps the bookmark at the row's
                    // end.
                    Text(recipe.title, style = AppTheme2.typography.bodyLarge, modifier = Modifier.weight(1f))
                    bookmark(recipe, index, AppTheme2.colors.iconPrimary)
                }
            }
        }
    }
}
