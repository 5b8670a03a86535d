/*
 * Fetches a recipe by id through RecipeApi and maps the response's result and extra into
 * RecipeDetails; any exception from either call reaches the caller.
 */
package app.recipe.edit

import app.mapper.RecipeDetailsMapper
import app.openapi.RecipeApi
import com.torvera.android.entity.RecipeDetails

class RecipeDownloader(
    private val recipeApi: RecipeApi,
    private val recipeMapper: RecipeDetailsMapper
) {

    suspend fun getRecipe(recipeId: String): RecipeDetails {
        val response = recipeApi.getRecipe(recipeId)

        return recipeMapper.mapRecipeDetails(response.result, response.extra)
    }
}
