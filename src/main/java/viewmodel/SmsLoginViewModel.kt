/*
 * Tracks the typed phone number and password, and enables the login button once both are complete.
 * A login click builds the account identity from the calling code and the number's digits,
 * authorises, then fetches the fresh user. The result is published on `requestSmsViewState`, and
 * an analytics success or failure log is written for each attempt. Back cancels the running login
 * job.
 */
package viewmodel

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.coroutines.suspendRunCatching
import callingcode.CallingCodeRepository
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import com.torvera.android.entity.AuthParams
import com.torvera.android.entity.Result
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.SingleViewState
import state.ViewEvent
import state.ViewState

/**
 * The phone-number login: the calling code picked (else the region's) before the typed number, signed in with the
 * password (the number in international form is the account's identity); the login's progress, failure or success
 * is `requestSmsViewState` (none before the first login).
 */
class SmsLoginViewModel(
    private val authRepository: AuthRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val callingCodeRepository: CallingCodeRepository,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * The calling code lives only in this state, and only RefreshCallingCode fills it from the
     * repository.
     */
    private val mutableViewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState?> = mutableViewState

    private val singleViewStateChannel = Channel<SingleViewState>(Channel.BUFFERED)
    val singleViewState: Flow<SingleViewState> = singleViewStateChannel.receiveAsFlow()

    /**
     * Null until the first login. It then holds Loading, and afterwards Success or Error.
     */
    private val mutableRequestSmsViewState = MutableStateFlow<Result<Unit>?>(null)
    val requestSmsViewState: StateFlow<Result<Unit>?> = mutableRequestSmsViewState

    /**
     * These are plain fields, not state. Only isLoginButtonEnabled, derived from them, is
     * published.
     */
    private var phoneNumber = ""
    private var password = ""
    private var login: Job? = null

    fun onViewEvent(event: ViewEvent) {
        when (event) {
            ViewEvent.RefreshCallingCode -> mutableViewState.update { it.copy(callingCode = callingCodeRepository.callingCode) }
            is ViewEvent.OnPhoneNumberChanged -> {
                phoneNumber = event.phoneNumber
                updateLoginButton()
            }
            is ViewEvent.OnPasswordChanged -> {
                password = event.password
                updateLoginButton()
            }
            // A click with an incomplete form does nothing. A click while a login runs starts
            // another one, and `login` then holds only the newest Job.
            ViewEvent.OnLoginClicked -> if (isComplete()) login()
            // Cancels only the Job stored last, and does nothing before any login.
            ViewEvent.OnBackPressed -> login?.cancel()
            // The screen follows no single view state for it (only the code check), so the login opens no choice.
            ViewEvent.OnCallingCodeClicked -> Unit
        }
    }

    /**
     * The number needs at least one digit and the password any non-empty text. For example, "--"
     * as the number keeps the button disabled.
     */
    private fun isComplete() = phoneNumber.any(Char::isDigit) && password.isNotEmpty()

    private fun updateLoginButton() = mutableViewState.update { it.copy(isLoginButtonEnabled = isComplete()) }

    private fun login() {
        // Non-digits are dropped, then leading zeros are stripped. With callingCode "81", a typed
        // "0-12 34" becomes "01234", then "1234", giving the identity "811234".
        val identity = mutableViewState.value.callingCode + phoneNumber.filter(Char::isDigit).trimStart('0')
        mutableRequestSmsViewState.value = Result.Loading
        login = viewModelScope.launch {
            suspendRunCatching {
                authRepository.authorizeOAuth(AuthParams(identity = identity, password = password))
                // A login counts as succeeded only once the fresh user is fetched too. A failure
                // in either step reaches onFailure.
                currentUserRepository.requireFreshUser()
            }.onSuccess {
                analytics.log(LoginLog(LoginLog.Event.AUTH_SUCCESSFUL, LoginLog.AuthType.LOGIN, LoginLog.AuthMethod.PHONE_NUMBER))
                mutableRequestSmsViewState.value = Result.Success(Unit)
            }.onFailure { error ->
                analytics.log(LoginLog(LoginLog.Event.AUTH_FAILED, LoginLog.AuthType.LOGIN, LoginLog.AuthMethod.PHONE_NUMBER))
                mutableRequestSmsViewState.value = Result.Error(error)
            }
        }
    }
}
