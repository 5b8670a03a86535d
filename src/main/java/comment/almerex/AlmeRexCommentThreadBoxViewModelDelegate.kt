/*
 * Tracks whether a comment form is replying to a target and exposes that as a StateFlow of form
 * modes, while keeping the reply target and level in a SavedStateHandle. Reply actions and
 * feedback toggling all go through updateState, which writes both saved keys and then picks
 * ReplyCancelled or a CommentFormModeEvent. Posting reads those saved values plus a separately set
 * default target, passes them to the use case, and resets the reply state only after that call
 * returns.
 */
package comment.almerex

import androidx.lifecycle.SavedStateHandle
import app.comment.thread.CommentLevel
import app.comment.usecase.PostCommentOrReplyUseCase
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LoggingContext
import comment.ui.PostNewCommentData
import comment2.CommentFormMode
import comment2.CommentFormModeEvent
import comment2.ReplyCancelled
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AlmeRexCommentThreadBoxViewModelDelegate(
    private val savedStateHandle: SavedStateHandle,
    private val commentableId: String,
    private val postCommentOrReplyUseCase: PostCommentOrReplyUseCase
) {

    companion object {
        private const val KEY_CURRENT_COMMENT_TARGET_BEING_REPLIED = "current_comment_target_being_replied"
        private const val KEY_CURRENT_REPLY_LEVEL = "current_reply_level"
        /**
         * Null target used by every reset, so a reset lands in ReplyCancelled unless feedback mode
         * is on.
         */
        private val defaultTarget: CommentTarget? = null
    }

    /**
     * Held in memory only, unlike the reply target and level, which live in the saved state
     * handle.
     */
    private var isFeedback = false
    private val state = MutableStateFlow<CommentFormMode>(ReplyCancelled)

    /**
     * Passed to posting as the default reply target; resets never touch it.
     */
    private var commentTarget: CommentTarget? = defaultTarget

    private fun getCommentTargetBeingReplied(): CommentTarget? {
        return savedStateHandle[KEY_CURRENT_COMMENT_TARGET_BEING_REPLIED]
    }

    private fun getReplyLevel(): CommentLevel {
        // With no saved level, replies fall back to the root level.
        return savedStateHandle[KEY_CURRENT_REPLY_LEVEL] ?: CommentLevel.RootLevel
    }

    private fun resetToDefault() {
        updateState(defaultTarget, CommentLevel.RootLevel, "", "")
    }

    private fun setCommentTargetBeingReplied(commentTarget: CommentTarget?) {
        savedStateHandle[KEY_CURRENT_COMMENT_TARGET_BEING_REPLIED] = commentTarget
    }

    private fun setReplyLevel(replyLevel: CommentLevel) {
        savedStateHandle[KEY_CURRENT_REPLY_LEVEL] = replyLevel
    }

    /**
     * The lock keeps the two saved writes and the emitted state together when calls come from
     * different threads.
     */
    @Synchronized private fun updateState(
        commentTargetBeingReplied: CommentTarget?,
        replyLevel: CommentLevel,
        commentReplyUsername: String,
        commentReplyTorveraId: String
    ) {
        setCommentTargetBeingReplied(commentTargetBeingReplied)
        setReplyLevel(replyLevel)
        // Feedback mode keeps the form in an event state even without a target: with isFeedback
        // true, clearReply emits CommentFormModeEvent with empty name and id.
        if (commentTargetBeingReplied == null && isFeedback.not()) {
            state.value = ReplyCancelled
        } else {
            state.value = CommentFormModeEvent(commentReplyUsername, commentReplyTorveraId)
        }
    }

    fun getState(): StateFlow<CommentFormMode> = state

    fun clearReply() {
        updateState(defaultTarget, CommentLevel.RootLevel, "", "")
    }

    fun setFeedbackMode(isFeedback: Boolean) {
        this.isFeedback = isFeedback
        // A ReplyCancelled state falls back to empty() values; the saved target and level are
        // reused, so only the feedback flag can change the outcome.
        val previousState = state.value as? CommentFormModeEvent ?: CommentFormModeEvent.empty()
        updateState(
            getCommentTargetBeingReplied(),
            getReplyLevel(),
            previousState.commentReplyUsername,
            previousState.commentReplyTorveraId
        )
    }

    fun startReplyTo(commentTarget: CommentTarget, replyLevel: CommentLevel) {
        updateState(
            commentTarget,
            replyLevel,
            commentTarget.userName,
            commentTarget.torveraId
        )
    }

    fun replyToComment(comment: Comment, replyLevel: CommentLevel) {
        // The target is always built as a reply, whatever mode is set.
        updateState(
            comment.toCommentTarget(isReply = true),
            replyLevel,
            comment.user.name,
            comment.user.torveraId
        )
    }

    suspend fun postNewComment(body: String, commentableType: CommentableModelType, loggingContext: LoggingContext?): Pair<Comment, CommentLevel> {
        val postNewCommentData = PostNewCommentData(
            body = body,
            commentableId = commentableId,
            replyLevel = getReplyLevel(),
            commentTargetBeingReplied = getCommentTargetBeingReplied(),
            defaultCommentReplyTarget = commentTarget,
            commentableType = commentableType,
            loggingContext = loggingContext
        )
        // If invoke throws, resetToDefault is skipped and the reply target and level stay saved.
        return postCommentOrReplyUseCase.invoke(postNewCommentData).also {
            resetToDefault()
        }
    }

    fun setCommentTarget(commentTarget: CommentTarget) {
        this.commentTarget = commentTarget
    }
}
