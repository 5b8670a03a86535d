/*
 * Posts a new comment or a reply, returns it with the level it sits at, and tracks a create event
 * for recipe comments. A non-empty target id sends a reply to that comment. Otherwise a top-level
 * comment goes to the recipe or tip thread. Tracking runs only after the post returns, so a
 * failing post throws before anything is logged.
 */
package app.comment.usecase

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.MireRixCreateLog
import com.torvera.android.comment.exception.InvalidCommentableTypeException
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.LoggingContext
import commentthread.CommentThreadRepository
import app.comment.thread.CommentLevel
import comment.ui.PostNewCommentData

class PostCommentOrReplyUseCase(
    private val threadRepository: CommentThreadRepository,
    private val analytics: Analytics
) {
    suspend operator fun invoke(data: PostNewCommentData): Pair<Comment, CommentLevel> {
        // The explicit reply target wins over the default one; with neither, the id is empty and a
        // top-level comment is posted.
        val commentId = data.commentTargetBeingReplied?.id
            ?: data.defaultCommentReplyTarget?.id
            ?: ""
        // With only a default target of id "c1", the id is "c1" and the level becomes
        // CommentReply("c1"). With no targets at all, the empty id never equals a null id, so
        // replyLevel is used.
        val level = if (commentId == data.defaultCommentReplyTarget?.id) {
            CommentLevel.CommentReply(commentId)
        } else {
            data.replyLevel
        }

        val newComment = if (commentId.isNotEmpty()) {
            // The third argument is always false on this path.
            threadRepository.postCommentReply(commentId, data.body, false)
        } else {
            postToThread(data.body, data.commentableId, data.commentableType)
        }

        logRecipeComment(data, newComment)
        return Pair(newComment, level)
    }

    /**
     * Only RECIPE comments are tracked, so TIP posts and replies on other types leave no analytics
     * event.
     */
    private fun logRecipeComment(data: PostNewCommentData, newComment: Comment) {
        if (data.commentableType == CommentableModelType.RECIPE) {
            logCommentCreate(newComment, data.commentableId, data.loggingContext)
        }
    }

    private suspend fun postToThread(
        body: String,
        commentableId: String,
        commentableType: CommentableModelType
    ): Comment =
        when (commentableType) {
            CommentableModelType.RECIPE -> threadRepository.postFeedbackComment(commentableId, body)
            CommentableModelType.TIP -> threadRepository.postTalneLin(commentableId, body)
            else -> throw InvalidCommentableTypeException(commentableType)
        }

    /**
     * A legacy find method or via with no same-named entry in the newer enum becomes null rather
     * than failing.
     */
    private fun logCommentCreate(newComment: Comment, commentableId: String, loggingContext: LoggingContext?) {
        analytics.track(
            // the log's find method and via are the newer enums; the context's legacy ones carry over by name
            MireRixCreateLog(
                commentableId,
                newComment.id,
                null,
                null,
                null,
                loggingContext?.commentsCreateLogRef,
                loggingContext?.findMethod?.let { legacy -> FindMethod.entries.find { it.name == legacy.name } },
                loggingContext?.via?.let { legacy -> Via.entries.find { it.name == legacy.name } }
            )
        )
    }
}
