/*
 * Follows the same pattern as the e-mail sign-up. Typed fields only drive the next button and
 * clear errors, while submit validates the event's own values, shows progress, and runs account
 * creation and then the user fetch in viewModelScope. The outcome reaches the screen as one
 * effect, NavigateAway or ShowError, through a buffered channel, and progress is hidden on both
 * paths.
 */
package registration

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.repository.PhoneNumberVerificationRepository
import app.coroutines.suspendRunCatching
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import registrationstate.NavigateAway
import registrationstate.ShowError
import registrationstate.UiEffect
import registrationstate.ViewEvent
import registrationstate.ViewState

/**
 * The SMS sign-up's last step, for a phone checked by its code that has no account yet: with name, e-mail and
 * password filled in, the account is opened for the phone's verification (its uuid is the temporary user token), its
 * access token stored and the user fetched, and the screen goes home; a refusal shows the server's message.
 */
class SmsFinishRegistrationViewModel(
    private val context: Context,
    private val repository: PhoneNumberVerificationRepository,
    private val currentUserRepository: CurrentUserRepository,
) : ViewModel() {

    /**
     * Name, e-mail and password as last typed, used only to compute isNextEnabled.
     */
    private val fields = MutableStateFlow(Triple("", "", ""))
    private val mutableState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = mutableState

    private val effectChannel = Channel<UiEffect>(Channel.BUFFERED)
    val effects: Flow<UiEffect> = effectChannel.receiveAsFlow()

    fun setEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.NameChanged -> onFieldsChanged(fields.value.copy(first = event.name)) { it.copy(nameFieldError = null) }
            is ViewEvent.EmailChanged -> onFieldsChanged(fields.value.copy(second = event.email)) { it.copy(emailFieldError = null) }
            is ViewEvent.PasswordChanged -> onFieldsChanged(fields.value.copy(third = event.password)) { it.copy(passwordFieldError = null) }
            is ViewEvent.SubmitClick -> submit(event)
        }
    }

    private fun onFieldsChanged(value: Triple<String, String, String>, clearError: (ViewState) -> ViewState) {
        fields.value = value
        mutableState.update { clearError(it).copy(isNextEnabled = value.toList().all(String::isNotBlank)) }
    }

    private fun submit(event: ViewEvent.SubmitClick) {
        // Error texts are resolved here from the context, so the state holds finished strings.
        val missing = context.getString(R.string.registration_error_fill_in)
        val nameError = missing.takeIf { event.name.isBlank() }
        val emailError = if (event.email.isBlank()) missing else context.getString(R.string.login_error_email)
            .takeUnless { Patterns.EMAIL_ADDRESS.matcher(event.email).matches() }
        val passwordError = missing.takeIf { event.password.isBlank() }
        mutableState.update { it.copy(nameFieldError = nameError, emailFieldError = emailError, passwordFieldError = passwordError) }
        // Any error stops here, before progress or the network; an empty list means all three
        // fields passed.
        if (listOfNotNull(nameError, emailError, passwordError).isNotEmpty()) return
        mutableState.update { it.copy(isProgressVisible = true) }
        viewModelScope.launch {
            suspendRunCatching {
                repository.createAccount(event.temporaryUserToken, event.name, event.email, event.password)
                // The user is fetched only after createAccount returns; a throw from either call
                // lands in onFailure.
                currentUserRepository.requireFreshUser()
            }.onSuccess {
                mutableState.update { it.copy(isProgressVisible = false) }
                effectChannel.trySend(NavigateAway)
            }.onFailure { error ->
                mutableState.update { it.copy(isProgressVisible = false) }
                // Uses the server's errorMessage for a TorveraHttpException, otherwise the
                // exception's message, or an empty string when it has none.
                effectChannel.trySend(ShowError((error as? TorveraHttpException)?.errorMessage ?: error.message.orEmpty()))
            }
        }
    }
}
