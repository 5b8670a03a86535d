/*
 * Fetches the current user's bookmarked recipes in the background and renders them as the
 * less-than-three-saved widget state. process launches a coroutine on the injected dispatcher.
 * getSavedRecipes fetches and casts the items, and loadItems pairs the total count with one
 * SavedRecipeImage per recipe. The result goes to the renderer, or any thrown error goes to the
 * logger. clear cancels the job that process stored.
 */
package app.widget.feed

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.savedrecipes.widget.model.SavedRecipeImage
import app.savedrecipes.widget.SavedRecipesWidgetRenderer
import app.savedrecipes.widget.WidgetState2
import app.user.bookmark.GetBookmarkedRecipesForCurrentUserUseCase
import com.torvera.android.entity.Recipe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import widget.WidgetBitmapLoader

class LessThanThreeSavedRecipes(
    private val savedRecipesUseCase: GetBookmarkedRecipesForCurrentUserUseCase,
    private val widgetBitmapLoader: WidgetBitmapLoader,
    private val logger: MessageErrorListener,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : SavedRecipesState {
    private var job: Job? = null

    override fun process(widgetViewUpdater: SavedRecipesWidgetRenderer) {
        // Each call builds a new scope on the dispatcher and keeps its job for clear;
        // updateWidgets also runs on that dispatcher.
        job = CoroutineScope(dispatcher).launch {
            suspendRunCatching {
                loadItems()
            }.onSuccess { (totalSavedRecipes, items) ->
                widgetViewUpdater.updateWidgets(
                    WidgetState2.LessThanThreeSaved(totalSavedRecipes, items)
                )
            }.onFailure { logger.onError(it) }
        }
    }

    override fun clear() {
        job?.cancel()
    }

    private suspend fun loadItems(): Pair<Int, List<SavedRecipeImage>> {
        val (totalCount, recipes) = getSavedRecipes()
        return (totalCount ?: 0) to recipes.map { recipe ->
            SavedRecipeImage(
                recipeId = recipe.id.value,
                imageUrl = widgetBitmapLoader.updateTofuUrl(recipe.image?.url)
            )
        }
    }

    private suspend fun getSavedRecipes() = savedRecipesUseCase.getBookmarkedRecipes(1).let { result ->
        val recipes = result.result.map { it.translatablePreviewDetails.translatableContent as Recipe }
        Triple(result.totalCount, recipes, recipes.map { it.image?.url })
    }
}
