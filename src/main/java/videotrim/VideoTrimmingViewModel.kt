/*
 * Runs video trims requested by the view and reports each outcome as a one-shot TrimmingResult. A
 * done-button event sends Loading at once, then trims in viewModelScope and sends either Success
 * with the use case's return value or Error. Failures are reported through the error listener,
 * except when the trim length was exceeded.
 */
package videotrim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.video.TrimVideoUseCase
import com.torvera.android.entity.Result
import com.torvera.android.usecase.video.TrimVideoLengthExceededException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import trim.events.TrimmingResult
import trim.events.TrimmingResult.ReturnTrimmingResult
import trim.events.VideoTrimEvent
import java.net.URI

class VideoTrimmingViewModel(
    private val trimVideoUseCase: TrimVideoUseCase,
    private val logger: MessageErrorListener
) : ViewModel() {
    /**
     * A buffered channel, read through receiveAsFlow, delivers each result to only one collector.
     * If there are several collectors, they split the results between them.
     */
    private val events = Channel<TrimmingResult>(Channel.BUFFERED)
    val state: Flow<TrimmingResult> get() = events.receiveAsFlow()

    fun onViewEvent(viewEvent: VideoTrimEvent) {
        when (viewEvent) {
            is VideoTrimEvent.OnDoneButtonClicked -> {
                trimVideo(
                    uri = viewEvent.uri,
                    startSeconds = viewEvent.start,
                    endTrimmedSeconds = viewEvent.end,
                    totalDuration = viewEvent.totalDuration
                )
            }
        }
    }

    // An exceeded length is an expected outcome and is not reported
    private fun logError(error: Throwable) {
        if (error !is TrimVideoLengthExceededException) {
            logger.onError(error)
        }
    }

    private fun trimVideo(uri: URI, startSeconds: Long, endTrimmedSeconds: Long, totalDuration: Long) {
        // Loading is sent synchronously before the coroutine starts, so it is queued ahead of that
        // trim's outcome.
        events.trySend(ReturnTrimmingResult(Result.Loading))
        viewModelScope.launch {
            suspendRunCatching {
                trimVideoUseCase.invoke(uri, startSeconds, endTrimmedSeconds, totalDuration)
            }.onFailure { error ->
                logError(error)
                // Logging comes before the Error is sent, so the error is reported even if no
                // collector ever reads it.
                events.trySend(ReturnTrimmingResult(Result.Error(error)))
            }.onSuccess {
                events.trySend(ReturnTrimmingResult(Result.Success(it)))
            }
        }
    }
}
