/*
 * Turns view events into analytics calls. A create click also triggers a repository call, and its
 * outcome is sent as a one-off state through a buffered channel that the screen collects. On
 * success, a folder-created action is emitted to the session events before the Created state is
 * sent.
 */
package app.obvozo.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.BookmarkAction
import obvozo.create.analytics.CreateBookmarkFolderAnalytics
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import app.ui.extensions.toUserText
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.bookmarkfolder.BookmarkFolderRepository

class CreateBookmarkFolderViewModel(
    private val bookmarkFolderRepository: BookmarkFolderRepository,
    private val analytics: CreateBookmarkFolderAnalytics,
    private val eventPipelines: EventPipelines
) : ViewModel() {
    /**
     * States sent before the screen collects are buffered rather than dropped. Received as a flow,
     * each value goes to only one collector.
     */
    private val events = Channel<CreateBookmarkFolderState>(Channel.BUFFERED)

    val state = events.receiveAsFlow()

    private fun handleCreateBookmarkFolder(name: String) {
        analytics.trackCreateButtonClicked(name)
        viewModelScope.launch {
            // A repository failure becomes a Failed state with user text instead of ending the
            // coroutine with an exception.
            suspendRunCatching {
                bookmarkFolderRepository.createBookmarkFolder(name)
            }.fold(
                onSuccess = { bookmarkFolder ->
                    eventPipelines.sessionEvents.emit(BookmarkAction.BookmarkFolderCreated)
                    CreateBookmarkFolderState.Created(bookmarkFolder)
                },
                onFailure = { throwable ->
                    CreateBookmarkFolderState.Failed(throwable.toUserText())
                }
            ).also { events.send(it) }
        }
    }

    fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.OnCreateButtonClicked -> {
                handleCreateBookmarkFolder(viewEvent.folderName)
            }
            ViewEvent.OnCloseButtonClicked -> {
                analytics.trackCloseButtonClicked()
            }
            ViewEvent.OnShown -> {
                analytics.trackScreenShown()
            }
        }
    }
}
