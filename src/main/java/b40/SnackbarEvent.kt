/*
 * Lists the snackbar events; only the two saving events carry a recipe id, which their open-folder
 * action uses.
 */
package b40

import com.torvera.android.entity.ids.RecipeId

sealed class SnackbarEvent {
    data class RecipeBookmarked(val recipeId: RecipeId) : SnackbarEvent()
    data object RecipeUnbookmarked : SnackbarEvent()
    data class GoToRecipeSaved(val recipeId: RecipeId) : SnackbarEvent()
    data object GoToRecipeRemoved : SnackbarEvent()
    data object Updated : SnackbarEvent()
}
