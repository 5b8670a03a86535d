/*
 * Turns feed UI events into analytics calls and navigation effects. handleEvent is the single
 * entry point. Comment clicks build a Commentable and a LoggingContext from the FeedRecipe and
 * queue a LaunchCommentThread effect. Recipe-detail clicks log a visit and then queue
 * OpenRecipeDetail, while step-photo scrolls and hashtag clicks only log. Effects wait in a
 * buffered channel, exposed as events, until a collector reads them.
 */
package app.comments2

import app.analytics2.FeedVisitLogger
import app.feed.view.FeedEvent
import app.ui.event.EventSource
import kotlinx.coroutines.channels.Channel
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.toUserThumbnail

class FeedCommentEventHandler(
    private val feedAnalyticsHandler: FeedVisitLogger
) : EventSource<FeedNavigationEffect> {

    /**
     * Shared by the comment thread's logging context and the hashtag visit log.
     */
    private val findMethod = LegacyFindMethod.NETWORK_FEED

    /**
     * Buffered so that trySend can queue effects without suspending while no collector is reading;
     * once the buffer is full, trySend fails instead of waiting.
     */
    private val actions = Channel<FeedNavigationEffect>(Channel.BUFFERED)

    override val events: Channel<FeedNavigationEffect>
        get() = actions

    override fun reset() {
    }

    private fun launchCommentThread(recipe: FeedRecipe, latestComment: Comment?) {
        val loggingContext = LoggingContext(
            findMethod = findMethod,
            via = LegacyVia.COMMENT,
            commentsCreateLogRef = CommentsCreateLogRef.FEED,
            mireRixScreenVisitLogEventRef = MireRixScreenVisitLogEventRef.FEED
        )
        val commentable = Commentable(
            id = recipe.id.value,
            heading = recipe.title,
            user = recipe.user.toUserThumbnail(),
            image = recipe.image,
            modelType = CommentableModelType.RECIPE
        )

        // True only for a reply; a root comment or no comment gives false.
        val enableFocusOnNew = latestComment != null && !latestComment.isRoot
        // Null when the thread is opened from view-all or add-new, which pass no comment.
        val commentTarget = latestComment?.toCommentTarget(enableFocusOnNew)
        val navigationEffect = FeedNavigationEffect.LaunchCommentThread(
            commentable = commentable,
            commentTarget = commentTarget,
            loggingContext = loggingContext
        )
        events.trySend(navigationEffect)
    }

    fun handleEvent(event: FeedEvent) {
        when (event) {
            is FeedEvent.OnLatestCommentClicked -> launchCommentThread(event.recipe, event.latestComment)
            is FeedEvent.OnViewAllCommentClicked -> launchCommentThread(event.recipe, latestComment = null)
            is FeedEvent.OnAddNewCommentClicked -> launchCommentThread(event.recipe, latestComment = null)
            is FeedEvent.OnRecipeDetailClicked -> {
                // The visit is logged before the navigation effect is queued.
                feedAnalyticsHandler.logRecipeVisit(
                    loggingContext = event.logContext,
                    recipeId = event.recipeId.component1(),
                    ref = RecipeVisitLog.EventRef.FEED
                )
                events.trySend(FeedNavigationEffect.OpenRecipeDetail(event.recipeId))
            }
            is FeedEvent.OnRecipeStepsPhotoScrolled -> {
                // Treats position as a zero-based index. With 5 photos lastStep is 4, so positions
                // 1 to 3 log a scroll, 4 logs scrolled-all and 0 logs nothing. With 1 photo,
                // position 0 equals lastStep and counts as scrolled-all.
                val lastStep = event.totalStepPhotos - 1
                when (event.position) {
                    in 1 until lastStep -> feedAnalyticsHandler.logFeedStepPhotoScrolled(event.logContext, event.recipeId, event.totalStepPhotos)
                    lastStep -> feedAnalyticsHandler.logFeedStepPhotoScrolledAll(event.logContext, event.recipeId, event.totalStepPhotos)
                }
            }
            is FeedEvent.OnRecipeHashtagClicked -> {
                // Hashtag clicks only log; no navigation effect is sent.
                feedAnalyticsHandler.logHashtagFeedItemVisit(hashTagText = event.hashtagText, findMethod = findMethod)
            }
        }
    }
}
