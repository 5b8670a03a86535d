/*
 * Holds the editing session for one existing comment and turns view actions into text updates,
 * save requests and back navigation. Typed text goes into a state flow, and a collector started in
 * init posts a changed-or-unchanged effect for each value it sees. Saving sets a loading result,
 * asks the repository to edit the comment, then publishes success or error on a state flow. On
 * success it also emits an edited event on the shared pipeline. Back press either asks to discard
 * unsaved edits or navigates away, each through its own one-shot channel.
 */
package com.torvera.android.comment.edit

import app.actions.CommentActionsCommentEdited
import analytics.Analytics
import analytics.EditorScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Result
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import commentthread.CommentThreadRepository

class EditCommentViewModel(
    private val comment: Comment,
    private val logger: MessageErrorListener,
    private val commentThreadRepository: CommentThreadRepository,
    private val eventPipelines: EventPipelines,
    analytics: Analytics
) : ViewModel() {
    /**
     * Unbuffered, so trySend drops a back-navigation event if no collector is waiting to receive
     * it.
     */
    private val navigationChannel = Channel<EditCommentEvent>()

    val navigationFlow = navigationChannel.receiveAsFlow()

    /**
     * Buffered, so effects sent before the UI starts collecting are kept, up to the channel's
     * default capacity.
     */
    private val effectChannel = Channel<EditCommentEffect>(Channel.BUFFERED)

    val effectFlow = effectChannel.receiveAsFlow()

    /**
     * Null until the first save, then Loading, followed by Success or Error.
     */
    private val sendResultState = MutableStateFlow<Result<Comment>?>(null)

    val sendResultFlow: Flow<Result<Comment>?> = sendResultState.asStateFlow()

    /**
     * Starts at the stored body, so the first collected value reports no change.
     */
    private val textState = MutableStateFlow(comment.body.rawBody)

    init {
        setupUpdateViewState()
        analytics.trackScreen(EditorScreen.EDIT_COMMENT)
    }

    private fun emitCommentEditedEvent(targetId: String, commentId: String, label: CommentLabel) {
        viewModelScope.launch {
            eventPipelines.followEvents.emit(CommentActionsCommentEdited(targetId, commentId, label))
        }
    }

    private fun hasTextChanged() = textState.value != comment.body.rawBody

    private fun handleCloseRequested() {
        // Example: with a stored body of "hi" and typed text "hi!", the texts differ, so the
        // discard dialog is shown instead of leaving.
        if (hasTextChanged()) {
            effectChannel.trySend(EditCommentEffect.DiscardDialog)
        } else {
            navigationChannel.trySend(EditCommentEvent.NavigateBack)
        }
    }

    private fun handleSendButtonPressed(event: EditCommentAction.DoneButtonPressed) {
        sendResultState.value = Result.Loading
        viewModelScope.launch {
            suspendRunCatching {
                // Saves the text carried by the action, not the latest value in textState.
                commentThreadRepository.editComment(comment, event.commentText)
            }.run {
                if (isSuccess) {
                    getOrThrow().let {
                        sendResultState.value = Result.Success(it)
                        viewModelScope.launch {
                            // Root comments report their own id, replies their parent's id
                            emitCommentEditedEvent(it.commentable.id, (if (it.isRoot) it.id else it.parentId) ?: "", it.label)
                        }
                    }
                }
                // Runs only on failure, and reports the error to the logger before exposing it to
                // the UI.
                exceptionOrNull()?.let {
                    logger.onError(it)
                    sendResultState.value = Result.Error(it)
                }
            }
        }
    }

    private fun setupUpdateViewState() {
        viewModelScope.launch {
            // StateFlow skips equal consecutive values, so emitting the same text again posts no
            // new effect.
            textState.collect {
                effectChannel.trySend(
                    EditCommentEffect.CommentChanged(
                        hasChanged = hasTextChanged()
                    )
                )
            }
        }
    }

    fun onViewEvent(viewEvent: EditCommentAction) {
        when (viewEvent) {
            is EditCommentAction.CommentEdited -> viewModelScope.launch { textState.emit(viewEvent.text) }
            is EditCommentAction.DoneButtonPressed -> handleSendButtonPressed(viewEvent)
            EditCommentAction.BackPressed -> handleCloseRequested()
        }
    }
}
