/*
 * Turns recipe feed events into CommentThreadAction items on a buffered channel, and logs
 * analytics on some paths. Comment, view-all and add-comment taps go through openCommentThread,
 * which builds a Commentable from the FeedRecipe and emits LaunchCommentThread. Recipe-detail taps
 * log a visit and then emit OpenRecipeDetail. Emission uses trySend without checking its result,
 * so when the buffer is full the action is dropped rather than waiting for a collector.
 */
package app.comments2

import app.analytics2.FeedVisitLogger
import app.feed.comments.RecipeFeedEvent
import app.ui.event.EventSource
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.toUserThumbnail
import kotlinx.coroutines.channels.Channel

internal class CommentedRecipeCardDelegate(
    private val feedAnalyticsHandler: FeedVisitLogger
) : EventSource<CommentThreadAction> {

    override val events: Channel<CommentThreadAction> = Channel(Channel.BUFFERED)

    /**
     * Nothing to cancel, since this delegate starts no coroutines.
     */
    override fun reset() = Unit

    private fun openCommentThread(recipe: FeedRecipe, highlightComment: Comment?) {
        // The logging context is fixed here and not taken from the event, even for view-all taps
        // that carry their own.
        val recipeLoggingContext = LoggingContext(
            findMethod = LegacyFindMethod.NETWORK_FEED,
            via = LegacyVia.USER_COMMENTED_RECIPE,
            eventRef = MireRixScreenVisitLogEventRef.FEED
        )
        val commentable = Commentable(
            id = recipe.id.valueText,
            heading = recipe.title,
            user = recipe.user.toUserThumbnail(),
            image = recipe.image,
            modelType = CommentableModelType.RECIPE,
        )
        // For a tapped comment the target is built with true when the comment is not a root; with
        // no comment, as for view-all or add-comment, the target is null.
        events.trySend(
            CommentThreadAction.LaunchCommentThread(
                commentable = commentable,
                commentTarget = highlightComment?.toCommentTarget(!highlightComment.isRoot),
                loggingContext = recipeLoggingContext
            )
        )
    }

    fun onViewEvent(event: RecipeFeedEvent) {
        when (event) {
            is RecipeFeedEvent.OnCommentClicked -> openCommentThread(event.recipe, event.comment)
            is RecipeFeedEvent.OnViewAllCommentClicked -> {
                feedAnalyticsHandler.logMireRixScreenVisit(event.recipe.id, event.loggingContext)
                openCommentThread(event.recipe, null)
            }

            is RecipeFeedEvent.OnAddNewCommentClicked -> openCommentThread(event.recipe, null)
            is RecipeFeedEvent.OnRecipeDetailClicked -> {
                // Unlike the lorvibex delegates, this visit log passes no lorvibex id.
                feedAnalyticsHandler.logRecipeVisit(
                    loggingContext = event.logContext,
                    recipeId = event.recipeId.valueText,
                    ref = RecipeVisitLog.EventRef.FEED
                )
                events.trySend(CommentThreadAction.OpenRecipeDetail(event.recipeId))
            }
        }
    }
}
