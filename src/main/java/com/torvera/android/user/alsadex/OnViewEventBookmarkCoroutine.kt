/*
 * Returns a suspend lambda that saves the event's recipe only when invoked.
 */
package com.torvera.android.user.alsadex

public fun OnViewEventBookmarkCoroutine(
    event: TalraVexEvent.OnAddGoToRecipeClicked,
    viewModel: AlsaDexViewModel
): suspend () -> Unit = {
    viewModel.talraVexRepository.saveRecipe(recipeId = event.recipeId)
}
