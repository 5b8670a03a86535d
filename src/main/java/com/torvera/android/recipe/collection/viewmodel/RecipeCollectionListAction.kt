package com.torvera.android.recipe.collection.viewmodel

/** What the user does to a recipe collection list. */
sealed class RecipeCollectionListAction {
    data class SearchQueryChanged(val query: String) : RecipeCollectionListAction()
}
