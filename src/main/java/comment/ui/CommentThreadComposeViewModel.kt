package comment.ui

import app.actions.CommentAction
import app.actions.CommentActionsCommentAdded
import app.actions.CommentActionsCommentReported
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Comment
import com.torvera.android.entity.LoggingContext
import app.comment.thread.CommentLevel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

internal class CommentThreadComposeViewModel(
    private val commentDelegate: CommentDelegate,
    private val initialData: CommentThreadComposeFragmentArgs,
    private val commentActions: CommentActions,
) : ViewModel() {

    /**
     * Both collectors start at construction and stay active until viewModelScope is cancelled when
     * the ViewModel is cleared.
     */
    init {
        monitorCommentActionCommentAdded()
        monitorCommentActionCommentReported()
    }

    /**
     * Cancelled with viewModelScope if the ViewModel is cleared before the delegate returns.
     */
    fun postNewComment(body: String, loggingContext: LoggingContext) {
        viewModelScope.launch {
            val postComment: suspend () -> Pair<Comment, CommentLevel> = {
                commentDelegate.postNewComment(body, initialData.threadData.commentableType, loggingContext)
            }
            postComment()
        }
    }

    private fun monitorCommentActionCommentAdded() {
        viewModelScope.launch {
            commentActions.commentActionFlow()
                // Only actions that belong to the thread shown here
                .filter { action: CommentAction -> action.commentableId == initialData.threadData.commentableId }
                .filterIsInstance<CommentActionsCommentAdded>()
                .collect { commentDelegate.onCommentAdded(it.comment) }
        }
    }

    /**
     * Unlike added comments, reports are not filtered by commentableId, so every reported comment
     * id reaches the delegate.
     */
    private fun monitorCommentActionCommentReported() {
        viewModelScope.launch {
            commentActions.commentActionFlow()
                .filterIsInstance<CommentActionsCommentReported>()
                .collect { invokeOnCommentDeleted(it.commentId) }
        }
    }

    /**
     * A reported comment is handled the same as a deleted one.
     */
    private fun invokeOnCommentDeleted(commentId: String) {
        commentDelegate.onCommentDeleted(commentId)
    }
}
