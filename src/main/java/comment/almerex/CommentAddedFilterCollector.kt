/*
 * Gates an action flow by target id in front of a downstream collector.
 */
package comment.almerex

import app.actions.CommentAction
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the actions that target this thread's commentable
class CommentAddedFilterCollector(
    private val downstream: FlowCollector<CommentAction>,
    private val viewModel: AlmeRexCommentThreadViewModel,
) : FlowCollector<CommentAction> {
    override suspend fun emit(value: CommentAction) {
        val action = value
        // The commentable id is read from the view model again on every emission, and actions for
        // other targets are dropped without any emit.
        if (action.targetId == viewModel.initialData.commentable.id) {
            downstream.emit(action)
        }
    }
}
