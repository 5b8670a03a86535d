/*
 * Keeps the reply state of a comment thread. The target being replied to and its level are stored
 * in the SavedStateHandle and mirrored as a CommentFormMode flow. Every change goes through
 * updateReplyState, which writes both saved keys and then works out the flow value from the target
 * and the feedback flag. startReplyTo and replyToComment set a target, while clearReply and a
 * finished postNewComment drop it. setFeedback re-applies the current state under the new flag.
 * postNewComment reads the saved target and level, plus the default target last given to
 * updateCommentTarget.
 */
package comment.ui

import androidx.lifecycle.SavedStateHandle
import app.comment.thread.CommentLevel
import app.comment.usecase.PostCommentOrReplyUseCase
import comment2.CommentFormMode
import comment2.CommentFormModeEvent
import comment2.ReplyCancelled
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LoggingContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CommentThreadViewModelDelegate(
    private val savedStateHandle: SavedStateHandle,
    private val commentableId: String,
    private val postCommentOrReplyUseCase: PostCommentOrReplyUseCase,
)
{
    private val _replyState = MutableStateFlow<CommentFormMode>(ReplyCancelled)
    val replyState: StateFlow<CommentFormMode>
        get() = _replyState

    private val commentTargetBeingReplied: CommentTarget?
        get() = savedStateHandle.get<CommentTarget?>(CURRENT_COMMENT_TARGET_BEING_REPLIED)
    /**
     * Falls back to RootLevel when nothing has been saved under the key.
     */
    private val replyLevel: CommentLevel
        get() = savedStateHandle.get<CommentLevel>(CURRENT_REPLY_LEVEL) ?: CommentLevel.RootLevel

    private fun resetReplyState()
    {
        updateReplyState(null, CommentLevel.RootLevel, "", "")
    }

    private fun setCommentTargetBeingReplied(value: CommentTarget?)
    {
        savedStateHandle[CURRENT_COMMENT_TARGET_BEING_REPLIED] = value
    }

    private fun setReplyLevel(value: CommentLevel)
    {
        savedStateHandle[CURRENT_REPLY_LEVEL] = value
    }

    /**
     * Holds this instance's lock so concurrent updates can't interleave their two saved-state
     * writes and the flow assignment.
     */
    @Synchronized
    private fun updateReplyState(
        commentTargetBeingReplied: CommentTarget?,
        replyLevel: CommentLevel,
        commentReplyUsername: String,
        commentReplyTorveraId: String,
    )
    {
        setCommentTargetBeingReplied(commentTargetBeingReplied)
        setReplyLevel(replyLevel)
        // With no target the form is cancelled, except in feedback mode, which keeps an event
        // carrying the given names; for example, clearReply yields CommentFormModeEvent("", "")
        // there.
        _replyState.value = if (commentTargetBeingReplied == null) {
            if (isFeedback) {
                CommentFormModeEvent(commentReplyUsername, commentReplyTorveraId)
            } else {
                ReplyCancelled
            }
        } else {
            CommentFormModeEvent(commentReplyUsername, commentReplyTorveraId)
        }
    }

    fun clearReply()
    {
        updateReplyState(
            commentTargetBeingReplied = null,
            replyLevel = CommentLevel.RootLevel,
            commentReplyUsername = "",
            commentReplyTorveraId = ""
        )
    }

    /**
     * Not stored in savedStateHandle, so unlike the target and level it starts false in a new
     * instance until setFeedback is called.
     */
    private var isFeedback = false

    fun setFeedback(isFeedback: Boolean)
    {
        this.isFeedback = isFeedback
        // Keeps the names shown now; if the state is ReplyCancelled, it falls back to
        // CommentFormModeEvent.empty().
        val mode = (_replyState.value as? CommentFormModeEvent) ?: CommentFormModeEvent.empty()
        updateReplyState(
            commentTargetBeingReplied = commentTargetBeingReplied,
            replyLevel = replyLevel,
            commentReplyUsername = mode.commentReplyUsername,
            commentReplyTorveraId = mode.commentReplyTorveraId
        )
    }

    fun startReplyTo(target: CommentTarget, level: CommentLevel)
    {
        updateReplyState(target, level, target.userName, target.torveraId)
    }

    fun replyToComment(comment: Comment, replyLevel: CommentLevel)
    {
        updateReplyState(
            comment.toCommentTarget(isReply = true),
            replyLevel,
            comment.user.name,
            comment.user.torveraId
        )
    }

    suspend fun postNewComment(
        body: String,
        commentableType: CommentableModelType,
        loggingContext: LoggingContext?
    ): Pair<Comment, CommentLevel>
    {
        // commentTarget is null unless updateCommentTarget has run.
        val postNewCommentData = PostNewCommentData(
            body = body,
            commentableId = commentableId,
            replyLevel = replyLevel,
            commentTargetBeingReplied = commentTargetBeingReplied,
            defaultCommentReplyTarget = commentTarget,
            commentableType = commentableType,
            loggingContext = loggingContext,
        )
        val result = postCommentOrReplyUseCase(postNewCommentData)
        // Runs only after the use case returns, so if it throws, the reply target and level stay
        // saved.
        resetReplyState()
        return result
    }

    fun updateCommentTarget(commentTarget: CommentTarget)
    {
        this.commentTarget = commentTarget
    }

    private var commentTarget: CommentTarget? = null

    companion object
    {
        // Changing these keys leaves reply state saved under the old keys unread.
        private const val CURRENT_COMMENT_TARGET_BEING_REPLIED = "current_comment_target_being_replied"
        private const val CURRENT_REPLY_LEVEL = "current_reply_level"
    }
}
