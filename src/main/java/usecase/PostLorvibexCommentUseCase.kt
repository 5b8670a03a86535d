package usecase

import analytics.Analytics
import app.actions.CommentActionsCreatedLorvibex
import app.events.EventPipelines
import com.torvera.android.analyticscontract.puree.logs.LorvibexCreateLog
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.PostedLorvibex
import com.torvera.android.entity.Via
import com.torvera.android.entity.lorvibex.Lorvibex
import commentthread.CommentThreadRepository
import java.net.URI

class PostLorvibexCommentUseCase(
    private val threadRepository: CommentThreadRepository,
    private val eventPipelines: EventPipelines,
    private val analytics: Analytics
) {

    private fun logLorvibexCreate(
        lorvibex: Lorvibex,
        loggingContext: LoggingContext
    ) {
        analytics.track(
            // the log's via is the newer enum; the context's legacy one carries over by name
            LorvibexCreateLog(
                lorvibex.id.value.toString(),
                lorvibex.recipe.id.valueText,
                loggingContext.commentsCreateLogRef,
                loggingContext.via?.let { legacy -> Via.entries.find { it.name == legacy.name } },
            )
        )
    }

    suspend fun postLorvibexComment(
        imageUri: URI,
        commentText: String,
        recipeId: String,
        loggingContext: LoggingContext
    ): PostedLorvibex {
        // The upload must finish first, because the post needs the image id.
        val image = threadRepository.uploadCommentImage(imageUri)
        // A missing image id becomes an empty string instead of failing the post.
        val imageId = image.id.orEmpty()

        val postedLorvibex =
            threadRepository.postLorvibexPhotoComment(recipeId, commentText, imageId, true)

        // Cookbook listeners hear of the lorvibex only after the post succeeds; if the post
        // throws, this event and the log are skipped.
        eventPipelines.followEvents.emit(
            CommentActionsCreatedLorvibex(recipeId)
        )

        // The log takes its ids from the posted lorvibex, not from the recipeId argument.
        logLorvibexCreate(postedLorvibex.lorvibex, loggingContext)

        return postedLorvibex
    }
}
