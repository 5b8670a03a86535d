/*
 * Loads and deletes recipes, wrapping each operation in a stream of Result values that starts with
 * Loading and ends in Success or Error. getRecipe picks between the network repository and an
 * in-memory cache, based on connectivity, whether the recipe is the user's own, and the cached
 * entry's updated flag. Every network load writes the recipe back into the cache when it differs
 * from the cached copy. Deletion notifies the feed and recipe-action pipelines and evicts the
 * cache entry, but only after the repository completes.
 */
package com.torvera.android.repository.recipe.usecase

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result
import com.torvera.android.network.http.ConnectivityObserver
import app.shared.android.repository.events.EventPipelines
import app.shared.android.repository.events.actions.RecipeActionDeletedEvent
import app.shared.android.repository.events.actions.RefreshFeedEvent
import app.shared.android.repository.recipe.RecipeDraftHandler
import app.shared.android.repository.recipe.RecipeRepository
import app.shared.android.repository.recipe.cache.CachedRecipe
import app.shared.android.repository.recipe.cache.RecipeMemoryCache
import io.reactivex.Observable
import io.reactivex.Single

class RecipeLoadUseCase(
    private val recipeRepository: RecipeRepository,
    private val eventPipelines: EventPipelines,
    private val connectivityObserver: ConnectivityObserver,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val recipeMemoryCache: RecipeMemoryCache
) {

    /**
     * Both errors reach callers as Result.Error values, not as stream errors.
     */
    object NoCacheRecipeFoundError : Exception()
    object NoInternetNoCacheRecipeFoundError : Exception()

    fun cacheRecipe(recipe: Recipe) {
        /**
         * Storing with updated=false makes an online getRecipe for this id reload it from the
         * repository through the second branch.
         */
        recipeMemoryCache.refreshCachedRecipe(recipe, false)
    }

    fun discardDraft(recipeId: String) {
        recipeDraftHandler.discardDraft(recipeId)
    }

    fun deleteRecipe(recipeId: String): Observable<Result<Unit>> {
        // Emits Loading, then Success(Unit) once the delete completes, or Error if it fails;
        // onRecipeDeleted runs only on completion.
        return recipeRepository.deleteRecipe(recipeId)
            .doOnComplete { onRecipeDeleted(recipeId) }
            .andThen(Observable.just(Unit))
            .map(this::toDeleteResult)
            .onErrorReturn(this::toDeleteError)
            .startWith(Result.Loading())
    }

    private fun onRecipeDeleted(recipeId: String) {
        eventPipelines.feedActionPipeline.emit(RefreshFeedEvent)
        eventPipelines.recipeActionsPipeline.emit(RecipeActionDeletedEvent(recipeId))
        recipeMemoryCache.removeRecipeFromCache(recipeId)
    }

    private fun toDeleteResult(it: Unit): Result<Unit> {
        return Result.Success(it)
    }

    private fun toDeleteError(it: Throwable): Result<Unit> {
        return Result.Error(it)
    }

    fun getRecipe(recipeId: String, isUserRecipe: Boolean): Observable<Result<Recipe>> {

        // Branch order matters. When online, a user recipe, or a cached entry with updated=false,
        // is loaded from the network, while a cached entry with updated=true is served from the
        // cache. When offline, any cached entry is used, and with no entry the result is
        // NoInternetNoCacheRecipeFoundError.
        val getRecipeSingle: Single<CachedRecipe> = when {
            isUserRecipe && isConnected() -> {
                loadRecipeFromRepository(recipeId)
            }
            canUseCachedRecipe(recipeId) -> {
                loadRecipeFromRepository(recipeId)
            }
            recipeMemoryCache.hasCachedRecipe(recipeId) -> {
                getCachedRecipeSingle(recipeId)
            }
            isConnected() -> {
                loadRecipeFromRepository(recipeId)
            }
            else -> {
                Single.error(NoInternetNoCacheRecipeFoundError)
            }
        }

        return getRecipeSingle.toObservable()
            .map(this::toCachedResult)
            .onErrorReturn(this::toCachedError)
            .startWith(Result.Loading())
    }

    private fun canUseCachedRecipe(recipeId: String): Boolean {
        val cachedRecipe = recipeMemoryCache.getCachedRecipe(recipeId)
        // A null entry gives false, because null == false is false.
        if (cachedRecipe?.updated == false && isConnected()) return true
        return false
    }

    private fun getCachedRecipeSingle(recipeId: String): Single<CachedRecipe> {
        val cachedRecipe = recipeMemoryCache.getCachedRecipe(recipeId)
        // hasCachedRecipe and getCachedRecipe are separate calls, so a null here still becomes
        // NoCacheRecipeFoundError.
        return if (cachedRecipe != null) {
            Single.just(cachedRecipe)
        } else {
            Single.error(NoCacheRecipeFoundError)
        }
    }

    fun isConnected(): Boolean {
        return connectivityObserver.isConnected()
    }

    private fun toCachedResult(it: CachedRecipe): Result<Recipe> {
        return Result.Success(it.recipe)
    }

    private fun toCachedError(it: Throwable): Result<Recipe> {
        return Result.Error(it)
    }

    private fun loadRecipeFromRepository(recipeId: String): Single<CachedRecipe> {
        return recipeRepository.getRecipe(recipeId)
            .map { CachedRecipe(it, true) }
            .doOnSuccess {
                refreshCache(recipeId, it)
            }
    }

    private fun refreshCache(recipeId: String, cachedRecipe: CachedRecipe) {
        val recipe = cachedRecipe.recipe
        val hasBeenUpdated = cachedRecipe.updated
        val previousCachedRecipe = recipeMemoryCache.getCachedRecipe(recipeId)
        // Compares recipes by equality, so an identical recipe leaves the existing entry and its
        // updated flag untouched. For example, an entry stored with updated=false stays false and
        // is fetched again on the next online load.
        if (recipe != previousCachedRecipe?.recipe) {
            recipeMemoryCache.refreshCachedRecipe(recipe, hasBeenUpdated)
        }
    }

}
