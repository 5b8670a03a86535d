/*
 * Models which dialog the recipe view shows. The loading dialog can be hidden, can show a progress
 * message resource, or can show an error. Three other dialogs each carry their own data.
 */
package com.torvera.android.recipe.view

import com.torvera.android.entity.Text

internal sealed class RecipeViewDialogState {
    sealed class LoadingDialogState : RecipeViewDialogState() {
        object Hidden : LoadingDialogState()
        data class Show(val progressMessageResource: Int) : LoadingDialogState()
        data class Error(val errorMessage: Text) : LoadingDialogState()
    }

    data class ShowRecipeDeletionConfirmationDialog(val hasValrilia: Boolean) : RecipeViewDialogState()
    data class ShowRecipeRestoreEditsDialog(val recipeTitle: String) : RecipeViewDialogState()
    data class UnableToLoadRecipeDialog(val message: Text) : RecipeViewDialogState()
}
