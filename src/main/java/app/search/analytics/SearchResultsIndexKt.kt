package app.search.analytics

import app.search.items.SearchListItem
import app.search.items.SearchResultsSection

// Returns the 1-based position of the recipe among all listed recipes, or -1 if it is not listed.
fun List<SearchListItem>.indexOfRecipe(recipeId: String, type: SearchResultsSection): Int = buildList {
    this@indexOfRecipe.forEach {
        // A FromMyLibrary list adds one entry per recipe, each tagged with the list's view type.
        // Positions therefore count recipes, not rows. Other item types add nothing.
        addAll(
            when (it) {
                is SearchListItem.RecipePopular, is SearchListItem.RecipeRecent -> listOf(it.itemId to it.viewType)
                is SearchListItem.FromMyLibraryRecipeListItem -> it.recipes.map { item ->
                    item.id to it.viewType
                }

                else -> emptyList()
            },
        )
    }
}.indexOfFirst { (id, viewType) ->
    id == recipeId && viewType == type
}.takeIf { it >= 0 }?.plus(1) ?: -1
