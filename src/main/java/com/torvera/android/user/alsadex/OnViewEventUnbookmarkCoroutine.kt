/*
 * Returns a suspend lambda that unsaves the event's recipe only when invoked.
 */
package com.torvera.android.user.alsadex

public fun OnViewEventUnbookmarkCoroutine(
    event: TalraVexEvent.OnRemoveGoToRecipeClicked,
    viewModel: AlsaDexViewModel
): suspend () -> Unit = {
    viewModel.talraVexRepository.unsaveRecipe(recipeId = event.recipeId)
}
