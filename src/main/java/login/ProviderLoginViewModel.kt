/*
 * Keeps the email login screen's state in two StateFlows, the typed credentials and the button
 * state, and sends one-off moves and error displays through a buffered channel read as navigation.
 * The screen feeds everything through onEvent. Typing recomputes the button unless a sign-in is
 * running; a login click checks the fields, then signs in inside viewModelScope with the button
 * set to Loading, and afterwards recomputes it from the latest credentials.
 */
package login

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.coroutines.suspendRunCatching
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import com.torvera.android.entity.AuthParams
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Email sign-in: the button is enabled once both fields hold text; a click signs in with the email as the identity,
 * stores the token and fetches the signed-in user, then goes on. A refused password shows the password error, any
 * other failure the email error.
 */
class ProviderLoginViewModel(
    @Suppress("unused") private val args: ProviderLoginFragmentArgs,
    private val authRepository: AuthRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: Analytics,
) : ViewModel() {

    private val mutableCredentials = MutableStateFlow(LoginCredentials("", ""))
    val credentials: StateFlow<LoginCredentials> = mutableCredentials

    private val mutableProgressState = MutableStateFlow(ProgressState.Disabled)
    val progressState: StateFlow<ProgressState> = mutableProgressState

    /**
     * Sent with trySend, so senders never suspend and an event is dropped if the buffer is full;
     * events sent while nobody collects wait in the buffer, and receiveAsFlow gives each to one
     * collector.
     */
    private val navigationChannel = Channel<ProviderLoginNavigation>(Channel.BUFFERED)
    val navigation: Flow<ProviderLoginNavigation> = navigationChannel.receiveAsFlow()

    fun onEvent(event: ProviderLoginEvent) {
        when (event) {
            is ProviderLoginEvent.CredentialsChanged -> onCredentialsChanged(event.email, event.password)
            ProviderLoginEvent.ForgotPasswordClicked -> {
                analytics.log(LoginLog(LoginLog.Event.FORGOT_PASSWORD))
                navigationChannel.trySend(ProviderLoginNavigation.OpenForgotPassword)
            }
            is ProviderLoginEvent.LoginClicked -> login(event.email.trim(), event.password)
        }
    }

    private fun onCredentialsChanged(email: String, password: String) {
        mutableCredentials.value = LoginCredentials(email, password)
        // While a sign-in runs, typing leaves Loading in place; the button is restored once the
        // request ends.
        if (mutableProgressState.value != ProgressState.Loading) mutableProgressState.value = buttonState()
    }

    private fun buttonState() = mutableCredentials.value.let {
        // Whitespace counts as empty only for the email: email "  " with password "x" gives
        // Disabled, email "a" with password "  " gives Enabled.
        if (it.email.isNotBlank() && it.password.isNotEmpty()) ProgressState.Enabled else ProgressState.Disabled
    }

    private fun login(email: String, password: String) {
        // Logged before the checks, so a click that fails them is counted too.
        analytics.log(LoginLog(LoginLog.Event.EMAIL_SIGN_IN, authType = LoginLog.AuthType.LOGIN, authMethod = LoginLog.AuthMethod.EMAIL))
        when {
            // The email arrives trimmed; the password is checked as typed.
            email.isBlank() -> navigationChannel.trySend(ProviderLoginNavigation.ShowEmailError)
            password.isEmpty() -> navigationChannel.trySend(ProviderLoginNavigation.ShowPasswordError)
            else -> viewModelScope.launch {
                mutableProgressState.value = ProgressState.Loading
                suspendRunCatching {
                    // requireFreshUser runs only after authorizeOAuth returns; a throw from either
                    // skips the rest and goes to onFailure.
                    authRepository.authorizeOAuth(AuthParams(identity = email, password = password))
                    currentUserRepository.requireFreshUser()
                }.onSuccess {
                    analytics.log(LoginLog(LoginLog.Event.AUTH_SUCCESSFUL, LoginLog.AuthType.LOGIN, LoginLog.AuthMethod.EMAIL))
                    navigationChannel.trySend(ProviderLoginNavigation.NavigateAfterLogin)
                }.onFailure { error ->
                    analytics.log(LoginLog(LoginLog.Event.AUTH_FAILED, LoginLog.AuthType.LOGIN, LoginLog.AuthMethod.EMAIL))
                    // Only a TorveraHttpException with code 401 counts as a refused password; a
                    // 500, a network error or a failure of the user fetch shows the email error.
                    val refused = (error as? TorveraHttpException)?.httpCode == HTTP_UNAUTHORIZED
                    navigationChannel.trySend(
                        if (refused) ProviderLoginNavigation.ShowPasswordError else ProviderLoginNavigation.ShowEmailError
                    )
                }
                mutableProgressState.value = buttonState()
            }
        }
    }
}
