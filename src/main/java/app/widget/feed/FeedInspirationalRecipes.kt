/*
 * Shows a few of the user's published inspiration recipes in the saved-recipes widget's zero-saved
 * state. process launches a coroutine on the dispatcher that fetches and maps the feed, rewrites
 * each image URL through the bitmap loader and passes the images to the renderer. Failures go to
 * the error listener. clear cancels the job that process stored.
 */
package app.widget.feed

import com.torvera.android.entity.Cursor
import com.torvera.android.entity.feed.FeedRecipe
import app.coroutines.suspendRunCatching
import app.feed.FeedItem2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import app.feed2.FeedItemMapper
import app.savedrecipes.widget.model.SavedRecipeImage
import app.feed3.FeedRepository
import app.savedrecipes.widget.SavedRecipesWidgetRenderer
import app.savedrecipes.widget.WidgetState2
import widget.WidgetBitmapLoader

class FeedInspirationalRecipes(
    private val feedRepository: FeedRepository,
    private val widgetBitmapLoader: WidgetBitmapLoader,
    private val listItemMapper: FeedItemMapper,
    private val logger: MessageErrorListener,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : SavedRecipesState {

    /**
     * Only the latest launch is kept: a second process call overwrites it, so clear then cancels
     * just that one.
     */
    private var job: Job? = null

    /**
     * Mapped feed items that are not inspiration recipes are dropped, so the list can be shorter
     * than the requested count of 3.
     */
    private suspend fun getInspirationalRecipes(): Pair<List<FeedRecipe>, List<String?>> =
        listItemMapper.mapResponse(feedRepository.getUserPublishedRecipes(Cursor.empty(), 3))
            .result
            .filterIsInstance<FeedItem2.InspirationRecipeItem>()
            .map { it.recipe }
            .let { it to it.map { recipe -> recipe.image?.url } }

    override fun process(widgetViewUpdater: SavedRecipesWidgetRenderer) {
        job = CoroutineScope(dispatcher).launch {

            suspendRunCatching {
                getInspirationalRecipes().first.map {
                    SavedRecipeImage(
                        recipeId = it.id.value,
                        imageUrl = widgetBitmapLoader.updateTofuUrl(it.image?.url)
                    )
                }
            }.onSuccess {
                widgetViewUpdater.updateWidgets(WidgetState2.ZeroSaved(it))
            }.onFailure {
                logger.onError(it)
            }
        }
    }

    override fun clear() {
        job?.cancel()
    }

    companion object
}
