/*
 * Chooses which feed-side SavedRecipesState to build from a bookmark count, passing each one only
 * the dependencies it uses. Zero gives the feed-inspiration state, one or two give the
 * less-than-three state, and three or more give the saved state. A negative count such as -1 also
 * satisfies the second branch.
 */
package app.savedrecipes.widget

import app.crash.report.MessageErrorListener
import app.feed2.FeedItemMapper
import app.feed3.FeedRepository
import app.user.bookmark.GetBookmarkedRecipesForCurrentUserUseCase
import app.widget.feed.EmptySavedRecipesState
import app.widget.feed.FeedInspirationalRecipes
import app.widget.feed.LessThanThreeSavedRecipes
import app.widget.feed.SavedRecipes
import app.widget.feed.SavedRecipesState
import widget.WidgetBitmapLoader

class WidgetStateFactory(
    private val feedRepository: FeedRepository,
    private val feedItemsMapper: FeedItemMapper,
    private val savedRecipesUseCase: GetBookmarkedRecipesForCurrentUserUseCase,
    private val widgetBitmapLoader: WidgetBitmapLoader,
    private val logger: MessageErrorListener,
) {

    fun stateFor(bookmarkCount: Int): SavedRecipesState = when {
        bookmarkCount == 0 -> FeedInspirationalRecipes(
            feedRepository,
            widgetBitmapLoader,
            feedItemsMapper,
            logger
        )
        bookmarkCount < 3 -> LessThanThreeSavedRecipes(savedRecipesUseCase, widgetBitmapLoader, logger)
        // SavedRecipes here is the imported app.widget.feed type, not WidgetState2.SavedRecipes.
        bookmarkCount >= 3 -> SavedRecipes(savedRecipesUseCase, widgetBitmapLoader, logger)
        else -> throw IllegalArgumentException("No valid state when saved count is : $bookmarkCount")
    }

    /**
     * The loading state is built without any dependencies.
     */
    fun createLoadingState(): SavedRecipesState = EmptySavedRecipesState()
}
