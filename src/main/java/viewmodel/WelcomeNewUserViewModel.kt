/*
 * Loads the fresh user for the welcome screen, with retry. It checks each typed torveraId by
 * calling updateTorveraId, cancelling the previous check. On start it saves the trimmed id through
 * updateMe. Saving, or a confirmed skip, sets `isPreferenceEnabled` before navigating home, and a
 * blank id asks for a skip confirmation. Profile, id state and navigation are separate streams the
 * screen collects.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.entity.Text
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.repository.currentuser.CurrentUserRepository
import cookpadid.TorveraIdAction
import cookpadid.TorveraIdState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import welcome.WelcomeAction
import welcome.WelcomeNavigation
import welcome.WelcomeProfileState

/**
 * The new user's welcome: shows the fresh profile, checks a typed user id with the server, and on start saves the id
 * (the profile onboarding then counts as done) and goes home; with no id typed it asks whether to skip.
 */
class WelcomeNewUserViewModel(
    private val currentUserRepository: CurrentUserRepository,
) : ViewModel() {

    private val profile = MutableStateFlow<WelcomeProfileState>(WelcomeProfileState.Loading)
    /**
     * Moves from Idle to Checking, then to Valid or Invalid. Both a typed change and the final
     * save drive it.
     */
    private val torveraId = MutableStateFlow<TorveraIdState>(TorveraIdState.Idle)
    /**
     * Navigation sent before the screen collects waits in the buffer and reaches one collector
     * only.
     */
    private val navigationChannel = Channel<WelcomeNavigation>(Channel.BUFFERED)
    /**
     * Only the latest typed-id check is kept, so each new text cancels the previous one, and its
     * result can't overwrite a newer state.
     */
    private var check: Job? = null

    init {
        // The profile starts loading as soon as the view model exists.
        loadProfile()
    }

    fun profileState(): StateFlow<WelcomeProfileState> = profile

    fun torveraIdState(): StateFlow<TorveraIdState> = torveraId

    fun navigation(): Flow<WelcomeNavigation> = navigationChannel.receiveAsFlow()

    fun onTorveraIdAction(action: TorveraIdAction) {
        when (action) {
            is TorveraIdAction.TorveraIdChanged -> {
                check?.cancel()
                // A blank text returns to Idle without contacting the server. The cancel above
                // still stops any check in flight.
                if (action.torveraId.isBlank()) {
                    torveraId.value = TorveraIdState.Idle
                    return
                }
                torveraId.value = TorveraIdState.Checking
                check = viewModelScope.launch {
                    // The check is the updateTorveraId call itself, and its outcome alone decides
                    // Valid or Invalid.
                    suspendRunCatching { currentUserRepository.updateTorveraId(action.torveraId) }
                        .onSuccess { torveraId.value = TorveraIdState.Valid }
                        .onFailure { torveraId.value = TorveraIdState.Invalid(it.reason()) }
                }
            }
        }
    }

    /**
     * Retry reloads the profile from Loading. A blank id on start only asks about skipping, and
     * SkipConfirmed finishes without saving anything.
     */
    fun onAction(action: WelcomeAction) {
        when (action) {
            WelcomeAction.EditProfileClicked -> navigationChannel.trySend(WelcomeNavigation.NavigateToNextStep)
            WelcomeAction.RetryClicked -> loadProfile()
            is WelcomeAction.SkipConfirmed -> finish()
            is WelcomeAction.StartCookingClicked ->
                if (action.torveraId.isBlank()) navigationChannel.trySend(WelcomeNavigation.ShowSkipDialog)
                else saveTorveraId(action.torveraId.trim())
        }
    }

    private fun loadProfile() {
        profile.value = WelcomeProfileState.Loading
        viewModelScope.launch {
            suspendRunCatching { currentUserRepository.requireFreshUser() }
                .onSuccess { profile.value = WelcomeProfileState.Loaded(it) }
                .onFailure { profile.value = WelcomeProfileState.Error }
        }
    }

    /**
     * Receives the id already trimmed, while a blank id never reaches this method.
     */
    private fun saveTorveraId(id: String) {
        torveraId.value = TorveraIdState.Checking
        viewModelScope.launch {
            suspendRunCatching {
                // The fresh user supplies every other field of the update, so only the id changes.
                // If either call fails, the state becomes Invalid and nothing navigates.
                val user = currentUserRepository.requireFreshUser()
                currentUserRepository.updateMe(
                    CurrentUserUpdateData(user.name, user.profileMessage, user.location, user.email, id, user.geolocation)
                )
            }.onSuccess {
                torveraId.value = TorveraIdState.Valid
                navigationChannel.trySend(WelcomeNavigation.ShowMessage)
                // ShowMessage is queued before NavigateToHome, so the screen receives them in that
                // order.
                finish()
            }.onFailure { torveraId.value = TorveraIdState.Invalid(it.reason()) }
        }
    }

    private fun finish() {
        // The flag is set before home is sent on both finish paths: a saved id and a confirmed
        // skip.
        currentUserRepository.isPreferenceEnabled = true
        navigationChannel.trySend(WelcomeNavigation.NavigateToHome)
    }

    /**
     * The server's errorMessage is preferred when the failure is a TorveraHttpException. Otherwise
     * the throwable's message is used, and a null message becomes "".
     */
    private fun Throwable.reason(): Text =
        Text.fromString((this as? TorveraHttpException)?.errorMessage ?: message.orEmpty())
}
