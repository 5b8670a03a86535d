/*
 * Drives a feedback screen. It sends the user's feedback text and category to a repository. It
 * also builds a signed support-request link carrying the user's identifiers and the app version.
 * Screen state is a StateFlow that starts Idle, becomes Loading when a send starts and
 * ErrorDuringSend on failure. A successful send is announced through a buffered channel exposed as
 * a flow. View events enter through handleViewEvent, the only caller of sendFeedback.
 */
package feedback

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.servicefeedback.ServiceFeedbackRepository
import com.torvera.android.entity.service.ServiceFeedback
import torvera.device.DeviceInfo
import feedback.state.FeedbackEvent
import feedback.state.FeedbackSentState
import feedback.state.FeedbackUiState
import feedback.state.FeedbackEvent.SendClicked.FeedbackItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import locale.settings.LocaleConfigurationRepository
import java.security.MessageDigest
import usercredentials.UserCredentialsProvider

class FeedbackViewModel(
    private val repository: ServiceFeedbackRepository,
    private val configurationRepository: LocaleConfigurationRepository,
    private val userCredentialsTrackerRepository: UserCredentialsProvider,
    private val appInfoRepository: DeviceInfo,
    private val logger: MessageErrorListener
) : ViewModel() {

    /**
     * The initial Idle and the error state both carry the isJapanProvider() result, which is read
     * again at each error rather than cached.
     */
    private val uiState = MutableStateFlow<FeedbackUiState>(FeedbackUiState.Idle(configurationRepository.isJapanProvider()))
    val uiStateFlow: StateFlow<FeedbackUiState>
        get() = uiState

    /**
     * A channel rather than state, so the success notice reaches one collector and is not replayed
     * once consumed; BUFFERED holds it while nothing collects.
     */
    private val feedbackChannel = Channel<FeedbackSentState>(Channel.BUFFERED)
    val feedbackEvents = feedbackChannel.receiveAsFlow()

    // Hex-encoded SHA-256 of the user identity joined with a shared salt
    fun computeSignature(userId: String, userType: String, guid: String): String {
        val bytes = "${userId}-${userType}-${guid}-SIGNATURE_SALT_PLACEHOLDER"
            .toByteArray()
        // Each of the 32 digest bytes is written as two lowercase hex digits, giving a
        // 64-character string; toByteArray encodes the input as UTF-8.
        return MessageDigest
            .getInstance("SHA-256")
            .digest(bytes)
            .joinToString("") {
                "%02x".format(it)
            }
    }

    fun buildSupportRequestUrl(): String {
        val credentials = userCredentialsTrackerRepository.buildUserCredentials()
        val guid = credentials.guid
        // A missing id becomes the text "null", and that same text is both sent and signed, so the
        // signature always matches the sent id value.
        val id = credentials.id ?: "null"
        val versionCode = appInfoRepository.versionCode
        // The query carries the guid, the id, a signature over both with the user type fixed to
        // registered, and the version code, each URL-encoded by appendQueryParameter.
        val supportRequest =
            Uri.parse("https://support.example/contact/support_requests/new")
                    .buildUpon()
                    .appendQueryParameter("tf_43183370997913", guid)
                    .appendQueryParameter("tf_43183352141337", id)
                    .appendQueryParameter(
                        "tf_43183377050777",
                        computeSignature(id, "registered", guid)
                    )
                    .appendQueryParameter("tf_43183360748441", versionCode.toString())
                    .build()
                    .toString()
        return supportRequest
    }

    fun handleViewEvent(viewEvent: FeedbackEvent) {
        when (viewEvent) {
            is FeedbackEvent.SendClicked ->
                sendFeedback(viewEvent.feedback, viewEvent.feedbackItem)
        }
    }

    private fun sendFeedback(feedback: String, feedbackItem: FeedbackItem) {
        // Set before launching, so the view shows loading at once, before the coroutine starts.
        uiState.value = FeedbackUiState.Loading
        viewModelScope.launch {
            // The category mapping and the send run inside suspendRunCatching, whose Result
            // decides below between the success event and the error state.
            val result = suspendRunCatching {
                // Maps the screen's category one-to-one onto ServiceFeedback.Kind.
                val kind = when (feedbackItem) {
                    FeedbackItem.FEEDBACK_ON_SERVICE -> ServiceFeedback.Kind.FEEDBACK_ON_SERVICE
                    FeedbackItem.BUG_REPORT -> ServiceFeedback.Kind.BUG_REPORT
                    FeedbackItem.FEEDBACK_ON_CONTENT -> ServiceFeedback.Kind.FEEDBACK_ON_CONTENT
                }
                repository.sendServiceFeedback(ServiceFeedback(feedback, kind))
            }
            if (result.isSuccess) {
                // trySend does not suspend; the buffered channel queues the event until the view
                // collects it.
                feedbackChannel.trySend(FeedbackSentState.FeedbackSentSuccessfully)
            }
            // On failure the exception is logged and the screen moves to the error state.
            result.exceptionOrNull()?.let {
                logger.onError(it)
                uiState.value = FeedbackUiState.ErrorDuringSend(
                    isJapanRegion = configurationRepository.isJapanProvider()
                )
            }
        }
    }
}
