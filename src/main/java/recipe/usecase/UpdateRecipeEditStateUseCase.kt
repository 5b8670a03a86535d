/*
 * Holds the recipe repository, step image uploader and edit state store as private constructor
 * properties.
 */
package recipe.usecase

import app.recipe.edit.RecipeEditStateStore
import app.recipe.edit.RecipeRepository
import app.recipe.edit.StepImageUploader

class UpdateRecipeEditStateUseCase(
    private val recipeRepository: RecipeRepository,
    private val imageDelegate: StepImageUploader,
    private val recipeEditStateStore: RecipeEditStateStore
)
