/*
 * Forwards each comment-added action to the view model, posting the comment at root level when it
 * is a root comment and otherwise as a reply under its parent id.
 */
package comment.ui

import app.actions.CommentActionsCommentAdded
import app.comment.thread.CommentLevel
import kotlinx.coroutines.flow.FlowCollector

// Lambda em CommentThreadComposeViewModel$monitorCommentActionCommentAdded$1
internal class CommentActionCollector(private val viewModel: CommentThreadComposeViewModel) : FlowCollector<CommentActionsCommentAdded> {
    override suspend fun emit(value: CommentActionsCommentAdded) {
        // A non-root comment with a null parentId is still posted as a reply, under an empty id
        // rather than being skipped.
        viewModel.invokePostNewComment(
            value.comment,
            if (value.comment.isRoot) CommentLevel.RootLevel else CommentLevel.CommentReply(value.comment.parentId ?: "")
        )
    }
}
