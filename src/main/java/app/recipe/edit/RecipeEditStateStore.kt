/*
 * Hands out one RecipeEditState per recipe id. Blank ids share a single empty state that is
 * created lazily. Other ids reuse a state still held in memory, or else download the recipe and
 * load it into a reused or new state. Every state returned for a non-blank id is also registered
 * with the permanent cache.
 */
package app.recipe.edit

import com.google.common.cache.CacheBuilder

class RecipeEditStateStore(
    private val recipeEditStateFactory: () -> RecipeEditState,
    private val recipeDownloader: RecipeDownloader,
    private val recipeEditStatePermanentCache: RecipeEditStatePermanentCache
) {

    /**
     * With weak values, an entry disappears once nothing else holds the state, so a miss can
     * follow an earlier load of the same id.
     */
    private val cache = CacheBuilder.newBuilder().weakValues().build<String, RecipeEditState>()

    @Volatile
    private var cachedEmpty: RecipeEditState? = null

    suspend fun getRecipeEditStateById(recipeId: String): RecipeEditState {
        if (recipeId.isBlank()) {
            return synchronized(cache) {
                cachedEmpty ?: recipeEditStateFactory().also { cachedEmpty = it }
            }
        }

        // Reuse a state that was already loaded for this recipe
        cache.getIfPresent(recipeId)?.let {
            recipeEditStatePermanentCache.put(recipeId, it)
            return it
        }

        val recipeDetails = recipeDownloader.getRecipe(recipeId).recipe

        return synchronized(cache) {
            // Checked again under the lock because another caller may have stored a state for this
            // id during the download.
            val editState = cache.getIfPresent(recipeId) ?: recipeEditStateFactory()

            editState.setRecipe(recipeDetails.ensureMinimumItems())

            val displayedId = recipeDetails.id.value

            // The key is the id from the downloaded details, not the requested recipeId, so a
            // later lookup hits only when the two match.
            cache.put(displayedId, editState)

            recipeEditStatePermanentCache.put(displayedId, editState)

            editState
        }
    }
}
