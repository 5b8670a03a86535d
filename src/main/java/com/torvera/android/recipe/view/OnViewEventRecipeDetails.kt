package com.torvera.android.recipe.view

import com.torvera.android.entity.RecipeDetails
import usecase.selectRecipeDetails

/**
 * Returns the cached recipe details, or loads them when none are cached yet.
 */
internal class OnViewEventRecipeDetails(
    private val viewModel: RecipeViewViewModel
) : suspend () -> RecipeDetails {

    override suspend fun invoke(): RecipeDetails {
        // A null cache triggers a load, but the loaded details are not stored in
        // viewModel.recipeDetails here.
        return viewModel.recipeDetails ?: selectRecipeDetails(
            viewModel.recipeDetailsWithTranslationUseCase.invoke(
                viewModel.recipeId,
                true
            )
        )
    }
}
