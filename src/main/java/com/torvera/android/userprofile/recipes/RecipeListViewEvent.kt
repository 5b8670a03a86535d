package com.torvera.android.userprofile.recipes

import com.torvera.android.entity.Recipe

/** What a user's recipe list asks of RecipesViewModel: open a recipe, or search with a query. */
sealed class RecipeListViewEvent {
    data class OnRecipeClicked(val recipe: Recipe) : RecipeListViewEvent()
    data class OnSearchQueryChanged(val query: String) : RecipeListViewEvent()
}
