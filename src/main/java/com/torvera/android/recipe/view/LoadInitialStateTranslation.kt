/*
 * Wraps the view model's combined use case as a suspend function, so callers get the details and
 * translation of the current recipe in one call.
 */
package com.torvera.android.recipe.view

import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.translation.TranslatedRecipeDetails

/**
 * Loads the recipe details together with their translation.
 */
internal class LoadInitialStateTranslation(
    private val viewModel: RecipeViewViewModel
) : suspend () -> Pair<RecipeDetails, TranslatedRecipeDetails> {

    override suspend fun invoke(): Pair<RecipeDetails, TranslatedRecipeDetails> {
        // The pair from the use case is returned unchanged, with the details first.
        return viewModel.recipeDetailsWithTranslationUseCase.invoke(
            viewModel.recipeId,
            true
        )
    }
}
