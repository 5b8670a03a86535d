/*
 * Narrows a stream of comment actions to those whose targetId equals the view model's commentable
 * id and passes each match on to the downstream collector unchanged.
 */
package comment.ui

import app.actions.CommentAction
import kotlinx.coroutines.flow.FlowCollector

// Classe vinda de: CommentThreadComposeViewModel$monitorCommentActionCommentAdded$1 (filtro inline)
class MonitorCommentAddedFilter(
    private val `$this_unsafeFlow`: FlowCollector<CommentAction>,
    private val `this$0`: CommentThreadComposeViewModel
) : FlowCollector<CommentAction> {
    override suspend fun emit(value: CommentAction) {
        // Actions aimed at any other target are dropped without notice.
        if (value.targetId == this.`this$0`.initialData.commentable.id) {
            `$this_unsafeFlow`.emit(value)
        }
    }
}
