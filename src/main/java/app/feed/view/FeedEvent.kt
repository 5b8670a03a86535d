/*
 * Sealed set of events a feed recipe card reports through ViewEventHandler, each carrying only the
 * data its handler needs. The @see tags name the FeedItemViewHolder member that emits each one.
 */
package app.feed.view

import app.ui.event.ViewEvent
import com.torvera.android.entity.Comment
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.ids.RecipeId

/**
 * In OnRecipeStepsPhotoScrolled, recipeId is the id's valueText, totalStepPhotos is the image
 * count and position is the zero-based page from ViewPager2.
 */
sealed class FeedEvent : ViewEvent {
    /**
     * @see FeedItemViewHolder.onItemClicked
     */
    data class OnRecipeDetailClicked(val recipeId: RecipeId, val logContext: LoggingContext) : FeedEvent()

    /**
     * @see FeedItemViewHolder.emitAddCommentClicked
     */
    data class OnAddNewCommentClicked(val recipe: FeedRecipe) : FeedEvent()

    /**
     * @see FeedItemViewHolder.emitLatestCommentClicked
     */
    data class OnLatestCommentClicked(val recipe: FeedRecipe, val latestComment: Comment) : FeedEvent()

    /**
     * @see FeedItemViewHolder.emitHashtagClicked
     */
    data class OnRecipeHashtagClicked(val hashtagText: String) : FeedEvent()

    /**
     * @see FeedItemViewHolder.emitViewAllCommentsClicked
     */
    data class OnViewAllCommentClicked(val recipe: FeedRecipe) : FeedEvent()

    /**
     * @see FeedItemViewHolder.addPageChangeListener
     */
    data class OnRecipeStepsPhotoScrolled(
        val recipeId: String,
        val logContext: LoggingContext,
        val totalStepPhotos: Int,
        val position: Int
    ) : FeedEvent()
}
