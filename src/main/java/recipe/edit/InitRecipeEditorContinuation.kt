package recipe.edit

/**
 * Carga la receta a editar: usa la guardada si coincide el id, si no la pide al repositorio.
 * Con un id vacío se publica la última receta guardada.
 */
internal suspend fun RecipeEditComposeViewModel.initRecipeEditorContinuation(recipeId: String) {
    val sideEffectChannel = recipeDraftHandler

    // Blank ids, including whitespace-only ones, take the branch that publishes the latest saved
    // recipe.
    if (recipeId.isNotBlank()) {
        val savedRecipe = sideEffectChannel.getLatest()

        // A missing saved recipe counts as a mismatch and triggers a fetch.
        if (savedRecipe?.id?.value == recipeId) {
            restorePreviousRecipeState(recipeId, savedRecipe)
        } else {
            val result = recipeRepository.getRecipeDetails(recipeId)
            val recipe = result.recipe
            sideEffectChannel.clear()
            setupRecipe(recipe)
        }
    } else {
        val latest = sideEffectChannel.getLatest()
        sideEffectChannel.clear()
        setupRecipe(latest)
    }
}
