/*
 * Loads recipe details and, when applicable, their translation, returning both as a pair. Details
 * come first because the recipe's ownership decides whether a translation is looked up, and
 * forceRefresh bypasses both memory caches.
 */
package recipe.usecase

import app.cache3.TranslatedRecipeDetailsCache
import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.translation.TranslatedRecipeDetails
import repository.translations.TranslationRepository

class GetRecipeDetailsWithTranslationUseCase(
    private val getRecipeDetails: GetRecipeDetailsUseCase,
    private val translationRepository: TranslationRepository,
    private val translatedRecipeMemoryCache: TranslatedRecipeDetailsCache,
    private val translationEnabled: Boolean
) {

    private suspend fun getTranslatedRecipe(
        recipeId: String,
        isOwnedRecipe: Boolean,
        forceRefresh: Boolean
    ): TranslatedRecipeDetails? {
        // Owned recipes and a disabled translation flag give null without touching the cache or
        // the repository. Otherwise a cached translation is used unless refreshing, and a fetched
        // one is put into the cache.
        return when {
            isOwnedRecipe -> null
            !translationEnabled -> null
            translatedRecipeMemoryCache.containsTranslation(recipeId) && !forceRefresh ->
                translatedRecipeMemoryCache.getTranslatedRecipe(recipeId)
                    ?: error("Cached recipe details should not be null")
            else -> fetchTranslatedRecipe(recipeId)
        }
    }

    private suspend fun fetchTranslatedRecipe(recipeId: String): TranslatedRecipeDetails {
        // A repository failure propagates and leaves the cache unchanged.
        return translationRepository.getTranslatedRecipe(recipeId).also {
            translatedRecipeMemoryCache.put(it)
        }
    }

    suspend fun invoke(recipeId: String, forceRefresh: Boolean): Pair<RecipeDetails, TranslatedRecipeDetails?> {
        val recipeDetails = getRecipeDetails.getRecipeDetails(recipeId, forceRefresh)
        val translatedRecipe = getTranslatedRecipe(
            recipeId = recipeId,
            isOwnedRecipe = recipeDetails.recipe.isOwned,
            forceRefresh = forceRefresh
        )
        return recipeDetails to translatedRecipe
    }
}
