/*
 * Draws the reel from the view model's state: a spinner while loading, a message when no
 * ingredient came back, or a row of ingredient chips above a vertical pager of the selected
 * ingredient's recipes. Chip taps, page changes and taps on a recipe's image, title or buttons all
 * go back as ReelUiAction values. The screen holds no state of its own beyond the pager position.
 */
package com.torvera.android.reel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import coil.compose.AsyncImage
import com.sellevik.android.recipe.search.restoftheworld.R

/** The reel: the ingredients as chips over a full-screen vertical pager of their recipes, one recipe a page. */
@Composable
fun ReelScreen(viewModel: ReelViewModel, modifier: Modifier = Modifier) {
    val state by viewModel.state.collectAsState()
    MiseTheme {
        Box(modifier) {
            when {
                // Loading is checked first, so the empty message only appears after a load has
                // finished with no ingredients, including a load that failed.
                state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                state.ingredients.isEmpty() -> Text(stringResource(R.string.reel_empty), Modifier.align(Alignment.Center))
                else -> Column(Modifier.fillMaxSize()) {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier.padding(8.dp),
                    ) {
                        itemsIndexed(state.ingredients) { index, ingredient ->
                            FilterChip(
                                selected = index == state.selectedIngredient,
                                onClick = { viewModel.onUiAction(ReelUiAction.IngredientSelected(index)) },
                                label = { Text(ingredient.name) },
                            )
                        }
                    }
                    // Indexing relies on the view model keeping selectedIngredient inside the
                    // list: it resets the value to 0 on each load and ignores positions outside
                    // the list. This branch only runs for a non-empty list.
                    val ingredient = state.ingredients[state.selectedIngredient]
                    // A new pager for each ingredient, so that switching starts at its first recipe.
                    key(ingredient.name) { ReelRecipes(ingredient, viewModel::onUiAction) }
                }
            }
        }
    }
}

@Composable
private fun ReelRecipes(ingredient: ReelIngredient, onUiAction: (ReelUiAction) -> Unit) {
    // The page count comes from the recipes loaded so far for this ingredient.
    val pagerState = rememberPagerState { ingredient.recipes.size }
    // snapshotFlow emits the first page on start and then each new current page, without repeating
    // equal consecutive pages. The view model also ignores a repeat of the page it last logged, so
    // switching ingredients, which already logs page 0, does not log it twice.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onUiAction(ReelUiAction.RecipeShown(page))
        }
    }
    // Pages are keyed by recipe id, which needs unique ids within an ingredient; the view model
    // drops duplicates when it appends more recipes.
    VerticalPager(pagerState, Modifier.fillMaxSize().testTag("reelPager"), key = { ingredient.recipes[it].id.value }) { page ->
        ReelRecipePage(ingredient.recipes[page], onUiAction)
    }
}

@Composable
private fun ReelRecipePage(recipe: ReelRecipe, onUiAction: (ReelUiAction) -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AsyncImage(
            model = recipe.imageUrl,
            contentDescription = recipe.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clickable { onUiAction(ReelUiAction.ImageClicked(recipe)) },
        )
        Text(recipe.title, style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.clickable { onUiAction(ReelUiAction.RecipeClicked(recipe)) })
        Text(recipe.authorName, style = MaterialTheme.typography.labelLarge)
        // Serving and cooking time share one line joined by a middle dot; with both null the line
        // is left out.
        listOfNotNull(recipe.serving, recipe.cookingTime).takeIf { it.isNotEmpty() }?.let {
            Text(it.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
        }
        recipe.story?.let { Text(it, style = MaterialTheme.typography.bodyMedium, maxLines = 3) }
        // At most the first six ingredient lines are shown; the full recipe opens from the title
        // or the button.
        recipe.ingredients.take(6).forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onUiAction(ReelUiAction.RecipeClicked(recipe)) }) { Text(stringResource(R.string.reel_open_recipe)) }
            TextButton(onClick = { onUiAction(ReelUiAction.ShareClicked(recipe)) }) { Text(stringResource(R.string.reel_share)) }
        }
    }
}
