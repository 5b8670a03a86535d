/*
 * Posts each comment-added action to the view model, choosing the root level for root comments and
 * a reply level keyed by parent id otherwise.
 */
package comment.almerex

import app.actions.CommentActionsCommentAdded
import app.comment.thread.CommentLevel
import kotlinx.coroutines.flow.FlowCollector

internal class CommentActionCollector(
    private val viewModel: AlmeRexCommentThreadViewModel,
) : FlowCollector<CommentActionsCommentAdded> {
    override suspend fun emit(value: CommentActionsCommentAdded) {
        val comment = value.comment
        // A non-root comment with a null parentId becomes a reply under the empty id.
        val commentLevel = if (comment.isRoot) CommentLevel.RootLevel else CommentLevel.CommentReply(comment.parentId ?: "")
        viewModel.callHandlePostNewComment(comment, commentLevel)
    }
}
