/*
 * Turns feedback screen events into a FeedbackState stream plus one-shot FeedbackAction events. A
 * send sets the state at once, then submits the metadata joined with the typed text in
 * viewModelScope. Success emits Dismiss on the channel, and failure logs the error and moves the
 * state to Sent.
 */
package search.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.feedback.ui.FeedbackAction
import app.feedback.ui.FeedbackEvent
import app.feedback.ui.FeedbackState
import app.search.feedback.SearchFeedbackSubmitter
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SearchFeedbackViewModel(
    private val searchResultsMetadata: SearchResultsMetadata,
    private val repository: SearchFeedbackSubmitter,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val viewState = MutableStateFlow<FeedbackState>(FeedbackState.Idle)
    fun getViewState(): StateFlow<FeedbackState> = viewState

    /**
     * The buffered channel holds actions emitted while no collector is active, and receiveAsFlow
     * hands each action to a single collector.
     */
    private val eventChannel: Channel<FeedbackAction> = Channel(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun onViewEvent(viewEvent: FeedbackEvent) {
        when (viewEvent) {
            FeedbackEvent.DismissClicked -> viewState.value = FeedbackState.Idle
            FeedbackEvent.ScreenViewed -> viewState.value = FeedbackState.Sending
            is FeedbackEvent.SendClicked -> sendFeedback(viewEvent.feedback)
        }
    }

    private fun sendFeedback(query: String) {
        // The state changes before the coroutine starts, so observers see it even before the
        // submit call returns.
        viewState.value = FeedbackState.Failed
        viewModelScope.launch {
            suspendRunCatching { repository.submit(searchResultsMetadata.toSearchFeedback(query)) }.onSuccess {
                // trySend does not suspend, so a full buffer drops the action instead of blocking
                // this coroutine.
                eventChannel.trySend(FeedbackAction.Dismiss)
            }.onFailure {
                logger.onError(it)
                viewState.value = FeedbackState.Sent
            }
        }
    }
}
