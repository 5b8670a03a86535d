/*
 * Keeps lasting screen state in a StateFlow and sends one-time actions, such as dialogs and
 * navigation, through a buffered channel read as a flow, so each action reaches only one
 * collector. The typed number is kept in a private field rather than in the state. Submitting
 * sends that number with the state's calling code, and the running request is kept so that back
 * can cancel it.
 */
package signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.repository.PhoneNumberVerificationRepository
import app.coroutines.suspendRunCatching
import callingcode.CallingCodeRepository
import com.torvera.android.networkcontract.TorveraHttpException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.LaunchCallingCodeSelection
import state.LaunchPhoneNumberVerification
import state.ShowErrorDialog
import state.ShowProgressDialog
import state.SmsSignupSingleViewState
import state.SmsSignupViewEvent
import state.SmsSignupViewState

/**
 * The SMS sign-up: the calling code picked (else the selected region's), a typed phone number sent to get a code (then on to the
 * code check); a number the server refuses is shown as the number's error.
 */
class SmsSignupViewModel(
    private val repository: PhoneNumberVerificationRepository,
    private val callingCodeRepository: CallingCodeRepository,
) : ViewModel() {

    private val mutableViewStates = MutableStateFlow(SmsSignupViewState())
    val viewStates: StateFlow<SmsSignupViewState> = mutableViewStates

    private val singleViewStateChannel = Channel<SmsSignupSingleViewState>(Channel.BUFFERED)
    val singleViewStates: Flow<SmsSignupSingleViewState> = singleViewStateChannel.receiveAsFlow()

    private var phoneNumber = ""
    private var request: Job? = null

    fun dispatch(event: SmsSignupViewEvent) {
        when (event) {
            // Re-reads the calling code from the repository and replaces the one held in the
            // state.
            SmsSignupViewEvent.RefreshCallingCode -> mutableViewStates.update { it.copy(callingCode = callingCodeRepository.callingCode) }
            // trySend on the buffered channel does not suspend. It hands the selection screen the
            // current state and the request and result keys.
            SmsSignupViewEvent.CallingCodeClicked -> singleViewStateChannel.trySend(
                LaunchCallingCodeSelection(mutableViewStates.value, CALLING_CODE_REQUEST_KEY, CALLING_CODE_RESULT_KEY)
            )
            is SmsSignupViewEvent.PhoneNumberChanged -> {
                phoneNumber = event.phoneNumber
                // Each edit clears the server's number error. Submit is enabled only for non-blank
                // input, so "  " leaves it disabled.
                mutableViewStates.update { it.copy(isSubmitButtonEnabled = phoneNumber.isNotBlank(), phoneNumberError = null) }
            }
            // The same blank check guards the submit itself, not only the button.
            SmsSignupViewEvent.SubmitClicked -> if (phoneNumber.isNotBlank()) requestCode()
            // Before any request has started, request is null and back cancels nothing here.
            SmsSignupViewEvent.BackClicked -> request?.cancel()
        }
    }

    private fun requestCode() {
        singleViewStateChannel.trySend(ShowProgressDialog)
        // The calling code is read before the launch, so a change during the request does not
        // reach it. The leading plus is stripped, so "+81" is sent as "81".
        val callingCode = mutableViewStates.value.callingCode
        request = viewModelScope.launch {
            suspendRunCatching { repository.requestVerificationCode(callingCode.removePrefix("+"), phoneNumber) }
                .onSuccess { singleViewStateChannel.trySend(LaunchPhoneNumberVerification(it)) }
                .onFailure { error ->
                    val message = (error as? TorveraHttpException)?.errorMessage ?: error.message.orEmpty()
                    // Only a 422 marks the number field. Every failure, a 422 included, also gets
                    // an error dialog with the server's message, or else the exception's message,
                    // or else an empty text.
                    if ((error as? TorveraHttpException)?.httpCode == INVALID) {
                        mutableViewStates.update { it.copy(phoneNumberError = message) }
                    }
                    singleViewStateChannel.trySend(ShowErrorDialog(message))
                }
        }
    }

    private companion object {
        const val CALLING_CODE_REQUEST_KEY = "callingCodeRequestKey"
        const val CALLING_CODE_RESULT_KEY = "callingCodeResultKey"
        /**
         * The HTTP status that is shown as the number's own error.
         */
        const val INVALID = 422
    }
}
