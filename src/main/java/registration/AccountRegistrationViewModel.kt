/*
 * Turns screen events into state and one-shot effects. Field edits keep a copy of the three fields
 * only to enable submit and clear that field's error. Submit checks the values the event carries
 * instead, and only a complete form with the terms accepted reaches register, which runs the
 * account calls in viewModelScope. Effects leave through a buffered channel read as a flow, so
 * each is delivered once to whoever collects it.
 */
package registration

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.coroutines.suspendRunCatching
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import com.torvera.android.entity.AuthParams
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.entity.Text
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.repository.currentuser.CurrentUserRepository
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.AccountRegistrationEffect
import model.AccountRegistrationEvent
import model.AccountRegistrationState

/**
 * E-mail sign-up: with every field filled and the terms accepted, the e-mail and password open a new account (the
 * token stored), which takes the name given, and the screen goes on to pick the user's id. An e-mail that already has
 * an account under another password goes to the login instead; other failures show their message.
 */
class AccountRegistrationViewModel(
    @Suppress("unused") private val origin: String?,
    @Suppress("unused") private val source: String?,
    private val authRepository: AuthRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Name, e-mail and password, in that order, as last typed.
     */
    private val fields = MutableStateFlow(Triple("", "", ""))
    private val mutableState = MutableStateFlow(AccountRegistrationState())
    val state: StateFlow<AccountRegistrationState> = mutableState

    /**
     * Buffered, so effects sent while nobody collects wait for the next collector; trySend never
     * suspends the caller.
     */
    private val effectChannel = Channel<AccountRegistrationEffect>(Channel.BUFFERED)
    val effects: Flow<AccountRegistrationEffect> = effectChannel.receiveAsFlow()

    fun dispatch(event: AccountRegistrationEvent) {
        when (event) {
            AccountRegistrationEvent.Started -> analytics.log(LoginLog(LoginLog.Event.REGISTER, LoginLog.AuthType.REGISTER, LoginLog.AuthMethod.EMAIL))
            AccountRegistrationEvent.ViewDisposed -> Unit
            AccountRegistrationEvent.BackPressed -> {
                analytics.log(LoginLog(LoginLog.Event.REGISTER_GO_BACK))
                effectChannel.trySend(AccountRegistrationEffect.NavigateBack)
            }
            is AccountRegistrationEvent.NameChanged -> onFieldsChanged(fields.value.copy(first = event.name)) { it.copy(nameError = null) }
            is AccountRegistrationEvent.EmailChanged -> onFieldsChanged(fields.value.copy(second = event.email)) { it.copy(emailError = null) }
            is AccountRegistrationEvent.PasswordChanged -> onFieldsChanged(fields.value.copy(third = event.password)) { it.copy(passwordError = null) }
            is AccountRegistrationEvent.SubmitClicked -> submit(event)
        }
    }

    private fun onFieldsChanged(value: Triple<String, String, String>, clearError: (AccountRegistrationState) -> AccountRegistrationState) {
        fields.value = value
        // Submit is enabled only when all three are non-blank. Name "Ann", e-mail " " and any
        // password keep it off, since a space-only field is blank.
        mutableState.update { clearError(it).copy(isSubmitEnabled = value.toList().all(String::isNotBlank)) }
    }

    private fun submit(event: AccountRegistrationEvent.SubmitClicked) {
        val missing = Text.resource(R.string.registration_error_fill_in)
        // All three errors are set together, so a field filled since the last submit loses its old
        // error while blank ones get the fill-in message.
        mutableState.update {
            it.copy(
                nameError = missing.takeIf { event.name.isBlank() },
                emailError = missing.takeIf { event.email.isBlank() },
                passwordError = missing.takeIf { event.password.isBlank() },
            )
        }
        when {
            // Blank fields stop here with only the field errors shown. The terms are checked after
            // them, so their error appears only on an otherwise complete form.
            listOf(event.name, event.email, event.password).any(String::isBlank) -> return
            !event.isTermsAccepted -> effectChannel.trySend(AccountRegistrationEffect.ShowError(Text.resource(R.string.registration_error_terms)))
            else -> register(event.name.trim(), event.email.trim(), event.password)
        }
    }

    private fun register(name: String, email: String, password: String) {
        analytics.log(LoginLog(LoginLog.Event.REGISTER_SIGN_UP, LoginLog.AuthType.REGISTER, LoginLog.AuthMethod.EMAIL))
        effectChannel.trySend(AccountRegistrationEffect.ShowLoading)
        viewModelScope.launch {
            // The three calls run in order, and an exception from any of them ends in onFailure.
            // The freshly fetched user supplies every update field except the name, so updateMe
            // changes only the name.
            suspendRunCatching {
                authRepository.authorizeOAuth(AuthParams(identity = email, password = password))
                val user = currentUserRepository.requireFreshUser()
                currentUserRepository.updateMe(
                    CurrentUserUpdateData(name, user.profileMessage, user.location, user.email, user.torveraId, user.geolocation)
                )
            }.onSuccess {
                analytics.log(LoginLog(LoginLog.Event.AUTH_SUCCESSFUL, LoginLog.AuthType.REGISTER, LoginLog.AuthMethod.EMAIL))
                effectChannel.trySend(AccountRegistrationEffect.NavigateToSignUp)
            }.onFailure { error ->
                analytics.log(LoginLog(LoginLog.Event.AUTH_FAILED, LoginLog.AuthType.REGISTER, LoginLog.AuthMethod.EMAIL))
                // Only a TorveraHttpException with code 401 leads to login. Any other failure
                // shows the server's errorMessage, else the exception's own message, else an empty
                // text.
                val httpError = error as? TorveraHttpException
                effectChannel.trySend(
                    if (httpError?.httpCode == HTTP_UNAUTHORIZED) AccountRegistrationEffect.NavigateToLogin
                    else AccountRegistrationEffect.ShowError(Text.fromString(httpError?.errorMessage ?: error.message.orEmpty()))
                )
            }
        }
    }
}
