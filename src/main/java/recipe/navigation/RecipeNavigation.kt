/*
 * One-shot requests the ViewModel emits: return to the editor, preview a recipe, or dismiss.
 */
package recipe.navigation

import com.torvera.android.entity.Recipe

sealed interface RecipeNavigation {
    data class BackToRecipeEditor(val recipe: Recipe) : RecipeNavigation
    data class PreviewRecipe(val recipe: Recipe) : RecipeNavigation

    object Dismiss : RecipeNavigation
}
