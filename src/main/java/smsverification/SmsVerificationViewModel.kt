/*
 * Holds the code screen's state in a StateFlow and sends one-time effects through a buffered
 * channel read as a flow. Events either set the verify button or start a check. verify sets
 * loading, calls the repository, then clears loading and sends an effect; on failure it also
 * writes the message into the status text.
 */
package smsverification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.repository.PhoneNumberVerificationRepository
import app.coroutines.suspendRunCatching
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import smsverificationmodels.SmsVerificationEffect
import smsverificationmodels.SmsVerificationEvent
import smsverificationmodels.SmsVerificationState

/**
 * Checks the SMS code: a code signing its user in closes into home (with the user fetched); a verified phone with no
 * account goes back to the screen that asked, by its uuid; a refused code shows the server's message, and too many
 * attempts open support.
 */
class SmsVerificationViewModel(
    private val repository: PhoneNumberVerificationRepository,
    private val currentUserRepository: CurrentUserRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow(SmsVerificationState())
    val state: StateFlow<SmsVerificationState> = mutableState

    private val effectChannel = Channel<SmsVerificationEffect>(Channel.BUFFERED)
    val effects: Flow<SmsVerificationEffect> = effectChannel.receiveAsFlow()

    fun onEvent(event: SmsVerificationEvent) {
        // A Verify whose code length differs from codeLength is dropped with no state change; a
        // 5-character code for 6 fields does nothing.
        when (event) {
            is SmsVerificationEvent.EditTextsChanged -> mutableState.update { it.copy(isVerifyEnabled = event.allFilled) }
            is SmsVerificationEvent.Verify -> if (event.code.length == event.codeLength) verify(event.verificationId, event.code)
        }
    }

    private fun verify(uuid: String, code: String) {
        mutableState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            suspendRunCatching {
                // The user is fetched only when verify reports a sign-in. The fetch runs inside
                // the same catch, so if it fails, that is handled as a failed check, with its
                // message.
                repository.verify(uuid, code).also { signedIn -> if (signedIn) currentUserRepository.requireFreshUser() }
            }.onSuccess { signedIn ->
                mutableState.update { it.copy(isLoading = false, statusText = "") }
                // Success clears the status text. A sign-in closes into home; otherwise the uuid
                // is returned, which is the verificationId the check was made with.
                effectChannel.trySend(if (signedIn) SmsVerificationEffect.Close else SmsVerificationEffect.PhoneConfirmed(uuid))
            }.onFailure { error ->
                val message = (error as? TorveraHttpException)?.errorMessage ?: error.message.orEmpty()
                mutableState.update { it.copy(isLoading = false, statusText = message) }
                // Only a 429 opens support instead of the error dialog, and the message stays in
                // the status text in both cases.
                effectChannel.trySend(
                    if ((error as? TorveraHttpException)?.httpCode == TOO_MANY_ATTEMPTS) SmsVerificationEffect.NavigateToSupport
                    else SmsVerificationEffect.ShowError(message)
                )
            }
        }
    }

    private companion object {
        const val TOO_MANY_ATTEMPTS = 429
    }
}
