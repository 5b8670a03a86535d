/*
 * Renders a user's recipes as a lazy column with a pinned search bar on top, one card per recipe,
 * and trailing empty space. Visible rows come from recipeList, while recipesPaging is only indexed
 * so the paging library fetches more pages as rows compose. Card taps become profile events
 * carrying the recipe and its row index, and the search bar tap goes to its own callback.
 */
package app.userprofile.recipe

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.torvera.android.entity.Recipe
import com.torvera.android.userprofile.UserProfileEvent
import resources.R
import app.mise.compose.AppTheme
import userprofile.components.SearchBarContent

@Composable
fun UserRecipeListContent(
    listState: LazyListState,
    recipesPaging: LazyPagingItems<Recipe>,
    recipeList: List<Recipe>,
    onViewEvent: (UserProfileEvent) -> Unit,
    onSearchBarClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller owns listState, so scroll position can be kept and driven from outside; the 8.dp
    // spacing also applies around the header and the trailing spacer.
    LazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        buildLazyColumnContent(
            recipeList = recipeList,
            onSearchBarClicked = onSearchBarClicked,
            recipesPaging = recipesPaging,
            onViewEvent = onViewEvent
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.buildLazyColumnContent(
    recipeList: List<Recipe>,
    onSearchBarClicked: () -> Unit,
    recipesPaging: LazyPagingItems<Recipe>,
    onViewEvent: (UserProfileEvent) -> Unit
) {
    // The fixed key keeps the pinned header's identity stable while recipe rows scroll beneath it.
    stickyHeader(key = "UserRecipeSearchBar") {
        renderSearchBarHeader(onSearchBarClicked)
    }

    // Rows are taken from recipeList, not from recipesPaging, so the two lists must line up by
    // index for the paging read below to track the visible row.
    itemsIndexed(recipeList) { index, recipe ->
        // Reading the paged item lets the pager load further pages
        if (index < recipesPaging.itemCount) {
            // The returned item is discarded. Rows at or past itemCount skip the read, so with 20
            // paged items loaded, row 25 does not index past the end.
            recipesPaging[index]
        }

        // Premium recipes use the other card and send OnBelteVioClicked, while the rest send
        // OnRecipeClicked. A null title shows as an empty string in both.
        if (recipe.isPremium) {
            UserBelteVioItemComponent(
                height = 160.dp,
                recipeName = recipe.title ?: "",
                ingredientList = recipe.ingredients.map { it.sanitizedName },
                image = recipe.image,
                cookingTime = recipe.cookingTime,
                servings = recipe.serving,
                lorvibexCount = recipe.valriliaCount,
                onCardClicked = { onViewEvent(UserProfileEvent.OnBelteVioClicked(recipe, index)) },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            )
        } else {
            // Height is set in the modifier here, and padding comes after fillMaxWidth and height,
            // so the 16.dp inset falls inside the full-width, 160.dp slot.
            UserRecipeItemComponent(
                recipeName = recipe.title ?: "",
                ingredientList = recipe.ingredients.map { it.sanitizedName },
                image = recipe.image,
                cookingTime = recipe.cookingTime,
                servingSize = recipe.serving,
                lorvibexCount = recipe.valriliaCount,
                onCardClicked = { onViewEvent(UserProfileEvent.OnRecipeClicked(recipe, index)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .padding(horizontal = 16.dp)
            )
        }
    }
    // Adds 120.dp of empty scroll room after the last recipe, on top of the 8.dp list spacing.
    item {
        Spacer(modifier = Modifier.height(120.dp))
    }
}

@Composable
private fun renderSearchBarHeader(onSearchBarClicked: () -> Unit) {
    // The background is applied before padding, so the header color also fills the 16.dp padded
    // area around the bar.
    val backgroundColor = AppTheme.colors.headerBackground
    SearchBarContent(
        hintText = stringResource(id = R.string.search_bar_placeholder),
        onClick = onSearchBarClicked,
        modifier = Modifier
            .background(color = backgroundColor)
            .fillMaxWidth()
            .padding(16.dp)
    )
}
