/*
 * Handles a confirmed comment delete by calling the repository on its own coroutine scope. On
 * success it emits a deleted event on the follow pipeline and sends OnDeleteSuccess. On failure it
 * reports the error and sends OnDeleteError. Results reach the view through a channel exposed as a
 * flow.
 */
package app.comment.update

import androidx.lifecycle.ViewModel
import app.actions.CommentActionsCommentDeleted
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import com.torvera.android.entity.CommentLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import commentthread.CommentThreadRepository

class LorvibexUpdateViewModel(
    private val threadRepository: CommentThreadRepository,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : ViewModel() {

    /**
     * A buffered channel lets trySend from the launched coroutine succeed without a waiting
     * collector, until the buffer fills. receiveAsFlow gives each result to only one collector.
     */
    private val eventChannel = Channel<DeleteResult>(Channel.BUFFERED)
    val events: Flow<DeleteResult> = eventChannel.receiveAsFlow()

    fun onViewEvent(viewEvents: CommentDeleteEvent) {
        when (viewEvents) {
            is CommentDeleteEvent.OnDeleteCommentConfirmed -> {
                eventChannel.trySend(DeleteResult.OnDeleteFailure)
                delegateScope.launch {
                    val commentId = viewEvents.commentId.value.toString()
                    // suspendRunCatching turns a repository failure into a failed Result instead
                    // of letting it escape the launch.
                    val result = suspendRunCatching { threadRepository.deleteComment(commentId) }

                    if (result.isSuccess) {
                        postCommentEvent(viewEvents.recipeId.valueText, commentId, CommentLabel.LORVIBEX)
                        eventChannel.trySend(DeleteResult.OnDeleteSuccess)
                    }

                    // Only the delete's own failure reaches here. A throw from postCommentEvent is
                    // outside the Result.
                    result.exceptionOrNull()?.let { error ->
                        logger.onError(error)
                        eventChannel.trySend(DeleteResult.OnDeleteError)
                    }
                }
            }
        }
    }

    private suspend fun postCommentEvent(recipeId: String, commentId: String, label: CommentLabel) =
        eventPipelines.followEvents.emit(CommentActionsCommentDeleted(recipeId, commentId, label))
}
