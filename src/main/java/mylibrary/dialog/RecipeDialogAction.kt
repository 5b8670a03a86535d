/*
 * Lists the dialog events a recipe dialog can send: two kinds of delete, and dismiss.
 */
package mylibrary.dialog

import com.torvera.android.entity.ids.RecipeId

sealed class RecipeDialogAction {
    /**
     * position travels along with the recipe id, so the handler knows where the entry sits in the
     * recently viewed list.
     */
    data class OnDialogDeleteRecentlyViewedRecipeClicked(val recipeId: RecipeId, val position: Int) : RecipeDialogAction()
    data class OnDialogDeleteRecipeClicked(val recipeId: RecipeId): RecipeDialogAction()
    data object OnDialogDismissRequested : RecipeDialogAction()
}
