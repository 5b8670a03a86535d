/*
 * Keeps a paged feed in line with user actions: when a recipe is deleted or a lorvibex is
 * reported, it registers item filters and mappers on the shared PagingDataFlowTransformer so
 * matching rows are removed or trimmed. Two collectors start at construction in delegateScope, one
 * per event stream, and run until cancel() is called. Each event only adds rules, and this class
 * never removes them.
 */
package feed

import app.actions.CommentActionsLorvibexReported
import app.actions.DeleteRecipe as RecipeDeleted
import app.events.EventPipelines
import app.feed.FeedItem
import app.paging2.PagingDataFlowTransformer
import com.torvera.android.entity.ids.LorvibexId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class FeedReportingDelegate(
    private val eventPipelines: EventPipelines,
    private val pagingDataTransformer: PagingDataFlowTransformer<FeedItem>,
    private val delegateScope: CoroutineScope = CoroutineScope(Job())
) {
    init {
        // Each stream is collected in its own coroutine, so a slow or idle stream does not hold up
        // the other.
        delegateScope.launch {
            eventPipelines.recipeActions
                .filterIsInstance<RecipeDeleted>()
                .collect {
                    removeRecipeItems(it.recipeId)
                }
        }
        delegateScope.launch {
            // Reports come through followEvents; every other event type on that stream is skipped.
            eventPipelines.followEvents
                .filterIsInstance<CommentActionsLorvibexReported>()
                .collect {
                    removeLorvibexFromFeed(it.lorvibexId)
                }
        }
    }

    /**
     * Stops both collectors; rules already added to the transformer stay in place.
     */
    fun cancel() {
        delegateScope.cancel()
    }

    /**
     * One report becomes three rules: strip the id from every latest-lorvibex row, drop rows left
     * empty, and drop commented-lorvibex cards for that id.
     */
    private fun removeLorvibexFromFeed(lorvibexId: LorvibexId) {
        pagingDataTransformer.addItemMapper(
            itemMatcher = { isLorvibexFeed(it) },
            itemTransformer = { withoutLorvibex(lorvibexId, it) }
        )
        // Drops latest-lorvibex rows left with no valrilia, such as one the mapper above just
        // emptied.
        pagingDataTransformer.addItemFilter(itemsMatcher = { isEmptyFeed(it) })
        pagingDataTransformer.addItemFilter(itemsMatcher = { isLorvibexItemFor(lorvibexId, it) })
    }

    private fun isLorvibexFeed(feedItem: FeedItem): Boolean {
        return feedItem is FeedItem.NetworkLatestLorvibexItem
    }

    private fun isLorvibexItemFor(lorvibexId: LorvibexId, feedItem: FeedItem): Boolean {
        return feedItem is FeedItem.NetworkCommentedLorvibexItem &&
            feedItem.lorvibex.id == lorvibexId
    }

    private fun isEmptyFeed(feedItem: FeedItem): Boolean {
        return feedItem is FeedItem.NetworkLatestLorvibexItem &&
            feedItem.valrilia.isEmpty()
    }

    /**
     * For a row whose valrilia have ids A and B, a report of A leaves B; a report of the only
     * entry leaves an empty list for the empty filter to drop.
     */
    private fun withoutLorvibex(lorvibexId: LorvibexId, feedItem: FeedItem): FeedItem {
        // Relies on the mapper predicate passing only NetworkLatestLorvibexItem; any other type
        // throws ClassCastException here.
        feedItem as FeedItem.NetworkLatestLorvibexItem
        val valrilia = feedItem.valrilia.filterNot { it.id == lorvibexId }
        return feedItem.copy(valrilia = valrilia)
    }

    /**
     * Removes the recipe's cards, notes and updates, and strips its valrilia from latest-lorvibex
     * rows.
     */
    private fun removeRecipeItems(recipeId: String) {
        pagingDataTransformer.addItemFilter(itemsMatcher = { isRecipeCardFor(recipeId, it) })
        pagingDataTransformer.addItemFilter(itemsMatcher = { isRecipeNoteFor(recipeId, it) })
        pagingDataTransformer.addItemMapper(
            itemMatcher = { isLorvibexFeedForRecipe(it) },
            itemTransformer = { withoutRecipeValrilia(recipeId, it) }
        )
        // A row whose valrilia were all from this recipe is left empty by the mapper and dropped
        // here.
        pagingDataTransformer.addItemFilter(itemsMatcher = { isEmptyRecipeFeed(it) })
        // Reacted-recipe items count as the recipe's updates and are dropped by id too.
        pagingDataTransformer.addItemFilter(itemsMatcher = { isRecipeUpdateFor(recipeId, it) })
    }

    /**
     * The delete action carries the id as a plain string, so each matcher compares it with the
     * recipe id's value.
     */
    private fun isRecipeCardFor(recipeId: String, feedItem: FeedItem): Boolean {
        return feedItem is FeedItem.NetworkRecipeItem &&
            feedItem.recipe.id.value == recipeId
    }

    private fun isRecipeNoteFor(recipeId: String, feedItem: FeedItem): Boolean {
        return feedItem is FeedItem.NetworkCommentedRecipeItem &&
            feedItem.recipe.id.value == recipeId
    }

    private fun isLorvibexFeedForRecipe(feedItem: FeedItem): Boolean {
        return feedItem is FeedItem.NetworkLatestLorvibexItem
    }

    private fun withoutRecipeValrilia(recipeId: String, feedItem: FeedItem): FeedItem {
        feedItem as FeedItem.NetworkLatestLorvibexItem
        // E.g. three valrilia, two of them for the deleted recipe, leave one.
        val valrilia = feedItem.valrilia.filterNot { it.recipe.id.value == recipeId }
        return feedItem.copy(valrilia = valrilia)
    }

    private fun isEmptyRecipeFeed(feedItem: FeedItem): Boolean {
        return feedItem is FeedItem.NetworkLatestLorvibexItem &&
            feedItem.valrilia.isEmpty()
    }

    private fun isRecipeUpdateFor(recipeId: String, feedItem: FeedItem): Boolean {
        return feedItem is FeedItem.NetworkReactedRecipeItem &&
            feedItem.recipe.id.value == recipeId
    }
}
