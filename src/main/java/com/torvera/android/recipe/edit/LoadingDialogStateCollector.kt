/*
 * Turns each loading state into UI: an error overlay shown only for ErrorState instances, and a
 * progress dialog that is dismissed, shown with a message, or left alone. Four fixed states pick
 * the dialog message, while other ErrorState values put their message into the overlay text and
 * dismiss the dialog.
 */
package com.torvera.android.recipe.edit

import kotlinx.coroutines.flow.FlowCollector
import loading.DismissState
import loading.ErrorState
import loading.LoadingState
import loading.LoadingStateBase
import loading.OfflineState
import loading.TimeoutState
import loading.UnknownErrorState
import res.Strings
import text.TextExtensions

class LoadingDialogStateCollector(
    private val recipeEditFragment: RecipeEditFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null state hides the overlay and falls through to else, where nothing more happens.
        val state = value as LoadingStateBase?
        val isError = state is ErrorState
        // The error overlay is visible only while an error state is shown
        RecipeEditFragment.bindingOf(recipeEditFragment).recipeEditErrorOverlayLayout.errorOverlayContainer.visibility = if (isError) 0 else 8
        // Branches compare by equality, so the fixed state objects are matched before the
        // ErrorState check in else is reached.
        when (state) {
            DismissState -> {
                RecipeEditFragment.getProgressDialogOf(recipeEditFragment).dismissDialog()
            }
            LoadingState -> {
                RecipeEditFragment.getProgressDialogOf(recipeEditFragment).showOrDefer(
                    recipeEditFragment.requireContext(),
                    Strings.loadingMessage
                )
            }
            OfflineState -> {
                RecipeEditFragment.getProgressDialogOf(recipeEditFragment).showOrDefer(
                    recipeEditFragment.requireContext(),
                    Strings.offlineMessage
                )
            }
            // UnknownErrorState and TimeoutState both show the same generic error message.
            UnknownErrorState -> {
                RecipeEditFragment.getProgressDialogOf(recipeEditFragment).showOrDefer(
                    recipeEditFragment.requireContext(),
                    Strings.errorMessage
                )
            }
            TimeoutState -> {
                RecipeEditFragment.getProgressDialogOf(recipeEditFragment).showOrDefer(
                    recipeEditFragment.requireContext(),
                    Strings.errorMessage
                )
            }
            else -> {
                // This is reached only for ErrorState values other than the fixed states above,
                // and any other state changes nothing beyond hiding the overlay.
                if (state is ErrorState) {
                    TextExtensions.setText(
                        RecipeEditFragment.bindingOf(recipeEditFragment).recipeEditErrorOverlayLayout.errorText,
                        (state as ErrorState).message()
                    )
                    RecipeEditFragment.getProgressDialogOf(recipeEditFragment).dismissDialog()
                }
            }
        }
    }
}
