package recipe.navigation

import com.torvera.android.entity.Recipe

sealed class RecipeNavigation {
    data class BackToRecipeEditor(val recipe: Recipe) : RecipeNavigation()
    data class PreviewRecipe(val recipe: Recipe) : RecipeNavigation()
    /**
     * Dismiss is a single object because it carries no recipe.
     */
    object Dismiss : RecipeNavigation()
}
