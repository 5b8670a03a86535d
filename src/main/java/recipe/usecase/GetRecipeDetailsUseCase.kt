/*
 * Serves recipe details from the memory cache unless the recipe is absent or forceRefresh is set;
 * in that case it loads them from the repository and stores them in the cache.
 */
package recipe.usecase

import app.cache3.RecipeDetailsCache
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.RecipeDetails

class GetRecipeDetailsUseCase(
    private val recipeMemoryCache: RecipeDetailsCache,
    private val recipeRepository: RecipeRepository
) {

    suspend fun getRecipeDetails(recipeId: String, forceRefresh: Boolean): RecipeDetails {
        return if (recipeMemoryCache.containsRecipe(recipeId) && !forceRefresh) {
            // A cache that reports the recipe but returns null raises IllegalStateException.
            recipeMemoryCache.getRecipeDetails(recipeId)
                ?: error("Cached recipe details should not be null")
        } else {
            getRecipeDetails(recipeId)
        }
    }

    private suspend fun getRecipeDetails(recipeId: String): RecipeDetails {
        return recipeRepository.getRecipeDetails(recipeId).also {
            recipeMemoryCache.put(it, updated = true)
        }
    }
}
