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

    private val findMethod = LegacyFindMethod.NETWORK_FEED

    /**
     * trySend on this buffered channel never suspends; once the buffer is full the send fails and
     * that effect is not delivered.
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
            path = CommentsCreateLogRef.FEED,
            eventRef = MireRixScreenVisitLogEventRef.FEED
        )
        val commentable = Commentable(
            modelId = recipe.id.value,
            modelName = recipe.title,
            modelAuthor = recipe.user.toUserThumbnail(),
            modelImage = recipe.image,
            modelType = CommentableModelType.RECIPE
        )

        // Focus the new comment only when the latest comment is a reply, not a root comment.
        val enableFocusOnNew = latestComment != null && !latestComment.isRoot
        val commentTarget = latestComment?.toCommentTarget(enableFocusOnNew)
        val navigationEffect = FeedNavigationEffect.LaunchCommentThread(
            commentable = commentable,
            commentTarget = commentTarget,
            loggingContext = loggingContext
        )
        events.trySend(navigationEffect)
    }

    fun handleEvent(event: FeedEvent) {
        // View-all and add-new pass no comment, so the thread opens with no target.
        when (event) {
            is FeedEvent.LatestCommentClicked -> launchCommentThread(event.recipe, event.latestComment)
            is FeedEvent.ViewAllCommentClicked -> launchCommentThread(event.recipe, latestComment = null)
            is FeedEvent.AddNewCommentClicked -> launchCommentThread(event.recipe, latestComment = null)
            is FeedEvent.RecipeDetailClicked -> {
                // The visit is logged before the navigation effect is sent.
                feedAnalyticsHandler.logRecipeVisit(
                    loggingContext = event.loggingContext,
                    recipeId = event.recipeId.component1(),
                    eventRef = RecipeVisitLog.EventRef.FEED
                )
                events.trySend(FeedNavigationEffect.OpenRecipeDetail(event.recipeId))
            }
            is FeedEvent.RecipeStepsPhotoScrolled -> {
                // Position 0 logs nothing, middle positions log a scroll and the last logs
                // scrolled-all. E.g. with 5 photos, positions 1–3 log a scroll and 4 logs all;
                // with 1 photo, position 0 counts as last.
                val lastStep = event.totalStepPhotos - 1
                when (event.position) {
                    in 1 until lastStep -> feedAnalyticsHandler.logFeedStepPhotoScrolled(event.logContext, event.recipeId, event.totalStepPhotos)
                    lastStep -> feedAnalyticsHandler.logFeedStepPhotoScrolledAll(event.logContext, event.recipeId, event.totalStepPhotos)
                }
            }
            is FeedEvent.RecipeHashtagClicked -> {
                // Hashtag clicks are only logged; no navigation effect is sent.
                feedAnalyticsHandler.logHashtagFeedItemVisit(hashtag = event.hashtagText, findMethod = findMethod)
            }
        }
    }
}
