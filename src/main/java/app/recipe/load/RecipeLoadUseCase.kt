/*
 * Groups recipe operations behind one class: caching details in memory, dropping a local draft,
 * deleting a recipe and reading the network flag. Deletion touches the repository, the event
 * pipeline and the memory cache, in that order.
 */
package app.recipe.load

import app.actions.DeleteRecipe
import app.cache3.RecipeDetailsCache
import app.events.EventPipelines
import errors.Flaggable
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.toRecipeDetails

class RecipeLoadUseCase(
    private val recipeRepository: RecipeRepository,
    private val eventPipelines: EventPipelines,
    private val networkManager: Flaggable,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val recipeMemoryCache: RecipeDetailsCache,
) {
    fun cacheRecipe(recipe: Recipe) {
        recipeMemoryCache.put(recipe.toRecipeDetails(), false)
    }

    suspend fun discardDraft(recipeId: String) {
        recipeDraftHandler.delete(recipeId)
    }

    /**
     * If the repository call throws, the next steps are skipped, so no DeleteRecipe event is
     * emitted and the cached details stay.
     */
    suspend fun deleteRecipe(recipeId: String) {
        recipeRepository.deleteRecipe(recipeId)
        eventPipelines.notificationEvents.emit(DeleteRecipe(recipeId))
        recipeMemoryCache.remove(recipeId)
    }

    /**
     * The flag is read on every call and never stored.
     */
    fun isOnline(): Boolean = networkManager.isEnabled
}
