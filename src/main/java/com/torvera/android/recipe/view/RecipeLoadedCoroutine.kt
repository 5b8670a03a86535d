/*
 * Finishes recipe loading by dismissing the loading dialog, building comment-thread state from the
 * author's advice, telling the view model the detail has loaded and passing on the steps.
 */
package com.torvera.android.recipe.view

import app.recipe.visit.RecipeViewViewState
import com.torvera.android.entity.Result
import recipeevents.RecipeViewEvent

private fun RecipeViewFragment.recipeLoadedCoroutine(result: Result<RecipeViewViewState>) {
    getLoadingDialog().dismiss()
    val viewState = (result as Result.Success<RecipeViewViewState>).data


    // The comment-thread navigation and view-state collectors read this state and skip collecting
    // while it is still null.
    setCommentThreadState(
        peekCommentThreadViewModel().fromRecipe(viewState.authorViewState.advice)
    )

    peekViewModel().dispatchViewEvent(RecipeViewEvent.OnRecipeDetailLoaded)

    onStepsUpdated(viewState.steps)
}
