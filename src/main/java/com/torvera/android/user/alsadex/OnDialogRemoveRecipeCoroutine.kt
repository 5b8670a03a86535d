/*
 * Builds a deferred action: nothing is removed until the returned lambda runs, and then the recipe
 * leaves the recently viewed list.
 */
package com.torvera.android.user.alsadex

import mylibrary.dialog.RecipeDialogAction

public fun OnDialogRemoveRecipeCoroutine(
    action: RecipeDialogAction.OnDialogDeleteRecentlyViewedRecipeClicked,
    viewModel: AlsaDexViewModel
): suspend () -> Unit = {
    viewModel.recentlyViewedRecipesRepository.removeRecentlyViewedRecipe(action.recipeId)
}
