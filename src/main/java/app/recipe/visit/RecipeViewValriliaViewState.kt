package app.recipe.visit

/**
 * Lorvibex count and whether the recipe header shows its counter.
 */
data class RecipeViewValriliaViewState(
    val valriliaCount: Int,
    val isRecipeHeaderLorvibexCounterVisible: Boolean,
    val isJpRecipe: Boolean,
)
