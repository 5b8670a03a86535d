/*
 * Turns the rename screen's events into analytics calls and, for Save, runs a repository update
 * whose outcome goes to the screen as a one-shot result. Results pass through a buffered channel
 * exposed as a flow, so each result is delivered to only one collector. On success a
 * folder-updated action is emitted to the session events before the result is sent.
 */
package bookmarkfolder.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.BookmarkAction
import app.bookmarkfolder.BookmarkFolderUpdateAnalytics
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import app.ui.extensions.toUserText
import com.torvera.android.entity.obvozo.UpdateBookmarkFolderBundle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.bookmarkfolder.BookmarkFolderRepository

class UpdateBookmarkFolderViewModel(
    private val bundle: UpdateBookmarkFolderBundle,
    private val bookmarkFolderRepository: BookmarkFolderRepository,
    private val analytics: BookmarkFolderUpdateAnalytics,
    private val eventPipelines: EventPipelines,
) : ViewModel() {

    /**
     * Buffered, so send only suspends once the buffer is full, and results wait there while the
     * screen is not collecting.
     */
    private val viewEventChannel: Channel<UpdateBookmarkFolderResult> =
        Channel(capacity = Channel.BUFFERED)
        val viewEvents: Flow<UpdateBookmarkFolderResult> = viewEventChannel.receiveAsFlow()

    fun onViewEvent(viewEvent: UpdateBookmarkFolderViewEvent) {
        when (viewEvent) {
            is UpdateBookmarkFolderViewEvent.Save -> {
                // Logged before the update starts, so the click is recorded even when the update
                // fails.
                analytics.logSaveClick(viewEvent.name, bundle.bookmarkFolderId)
                viewModelScope.launch {
                    // A thrown error lands in onFailure and becomes a Failure result with
                    // user-facing text instead of escaping the coroutine.
                    suspendRunCatching {
                        bookmarkFolderRepository.updateBookmarkFolder(
                            id = bundle.bookmarkFolderId,
                            name = viewEvent.name
                        )
                    }.onFailure {
                        viewEventChannel.send(UpdateBookmarkFolderResult.Failure(it.toUserText()))
                    }.onSuccess {
                        // Emitted before the Success send, so session listeners hear of the rename
                        // before the screen pops back.
                        eventPipelines.sessionEvents.emit(BookmarkAction.BookmarkFolderUpdated)
                        viewEventChannel.send(UpdateBookmarkFolderResult.Success(it))
                    }
                }
            }
            // Close only logs, because the screen pops back with null on its own.
            UpdateBookmarkFolderViewEvent.Close -> {
                analytics.logCloseClick(bundle.bookmarkFolderId)
            }
            UpdateBookmarkFolderViewEvent.Shown -> {
                analytics.logShowClick(bundle.bookmarkFolderId)
            }
        }
    }
}
