/*
 * One-off effects the fragment collects from the view model and acts on: dialogs, focus,
 * navigation and opening the recipe editor.
 */
package com.torvera.android.recipe.assistant

import com.torvera.android.entity.ids.RecipeId

sealed class NavigationEvent {
    data object UnfocusTextField : NavigationEvent()
    data object CloseScreen : NavigationEvent()
    data class ShowError(val dialogsViewState: DialogState) : NavigationEvent()
    data object OpenImageChooser : NavigationEvent()
    data class OpenCreatedRecipeEditor(val recipeId: RecipeId?) : NavigationEvent()
}
