/*
 * Maps each dialog state to calls on the fragment: a load-failure message, a callback, showing or
 * dismissing the shared loadingDialog, or a toast.
 */
package com.torvera.android.recipe.view

import app.ui.extensions.showToast
import kotlinx.coroutines.flow.FlowCollector

internal class DialogViewStateHandler(
    private val recipeViewFragment: RecipeViewFragment,
) : FlowCollector<RecipeViewDialogState> {

    override suspend fun emit(value: RecipeViewDialogState) {
        // The branches that call requireContext throw if the fragment is detached when the state
        // arrives.
        when (value) {
            is RecipeViewDialogState.UnableToLoadRecipeDialog -> recipeViewFragment.showUnableToLoadRecipe(value.message)
            is RecipeViewDialogState.DeletionConfirmationDialog -> recipeViewFragment.onValriliaChanged(
                value.hasValrilia
            )

            is RecipeViewDialogState.LoadingDialogState.Progress -> recipeViewFragment.loadingDialog.showOrQueue(recipeViewFragment.requireContext(), value.progressMessageResource)
            // Hidden is matched by equality rather than by type check.
            RecipeViewDialogState.LoadingDialogState.Hidden -> recipeViewFragment.loadingDialog.dismissDialog()
            is RecipeViewDialogState.LoadingDialogState.Error -> {
                // An Error both closes the loading dialog and shows errorMessage as a toast, in
                // that order.
                recipeViewFragment.loadingDialog.dismissDialog()
                recipeViewFragment.requireContext().showToast(value.errorMessage)
            }

            is RecipeViewDialogState.RestoreEditsDialog -> recipeViewFragment.onRecipeTitleDialog(value.recipeTitle)
        }
    }
}
