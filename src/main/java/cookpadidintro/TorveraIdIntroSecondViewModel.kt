package cookpadidintro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.currentuser.CurrentUserCache
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The handle intro's first and last steps (TorveraIdIntroFirstFragment, TorveraIdIntroFinalFragment): shows the signed-in
 * cook with his handle, kept up to date with the stored user (the last step shows the handle just picked); the step's
 * button leads on with the cook's id; a cook that can't be loaded closes the intro. The other design's second step
 * (introduction/second, its Compose copy) shows the same cook's handle: pick another, keep it, or close.
 */
class TorveraIdIntroSecondViewModel(
    private val currentUserRepository: CurrentUserRepository,
    private val currentUserCache: CurrentUserCache,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val mutableState = MutableStateFlow<TorveraIdIntroState?>(null)
    val state: Flow<TorveraIdIntroState> = mutableState.filterNotNull()

    private val effectChannel = Channel<TorveraIdIntroEffect>(Channel.BUFFERED)
    val effects: Flow<TorveraIdIntroEffect> = effectChannel.receiveAsFlow()

    private val viewEventChannel = Channel<TorveraIdIntroSecondViewEvent>(Channel.BUFFERED)

    /** Where the other design's second step (TorveraIdIntroSecondScreen) leads. */
    val events: Flow<TorveraIdIntroSecondViewEvent> = viewEventChannel.receiveAsFlow()

    private var userId: UserId? = null

    init {
        viewModelScope.launch {
            val loaded = suspendRunCatching { currentUserRepository.requireUser() }
            val user = loaded.getOrNull()
            if (user == null) {
                loaded.exceptionOrNull()?.let(logger::onError)
                effectChannel.trySend(TorveraIdIntroEffect.Finish)
                viewEventChannel.trySend(TorveraIdIntroSecondViewEvent.Close)
                return@launch
            }
            show(user)
            currentUserCache.getCurrentUserAsFlow().collect { stored -> if (stored.userId == user.userId) show(stored) }
        }
    }

    private fun show(user: CurrentUser) {
        userId = user.userId
        mutableState.value = TorveraIdIntroState.Loaded(
            TorveraIdIntroProfile(user.image ?: Image.empty(), user.name.orEmpty(), user.torveraId)
        )
    }

    fun state(): Flow<TorveraIdIntroState> = state

    fun effects(): Flow<TorveraIdIntroEffect> = effects

    fun onAction(action: TorveraIdIntroAction) {
        when (action) {
            TorveraIdIntroAction.ActionClicked, TorveraIdIntroAction.Confirm ->
                userId?.let { effectChannel.trySend(TorveraIdIntroEffect.Navigate(it)) }
        }
    }

    /** The second step's buttons: pick another handle, keep this one (on, with the cook's id), close. */
    fun onPickAnother() {
        viewEventChannel.trySend(TorveraIdIntroSecondViewEvent.NavigateToTorveraIdChange)
    }

    fun onKeep() {
        userId?.let { viewEventChannel.trySend(TorveraIdIntroSecondViewEvent.NavigateToUserProfile(it)) }
    }

    fun onClose() {
        viewEventChannel.trySend(TorveraIdIntroSecondViewEvent.Close)
    }
}

/** Where the second step leads: the handle change, on with the cook's id, or closed. */
sealed class TorveraIdIntroSecondViewEvent {
    data object NavigateToTorveraIdChange : TorveraIdIntroSecondViewEvent()
    data class NavigateToUserProfile(val userId: UserId) : TorveraIdIntroSecondViewEvent()
    data object Close : TorveraIdIntroSecondViewEvent()
}

/** The cook as the intro's first and last steps show him. */
data class TorveraIdIntroProfile(val image: Image, val displayName: String, val handle: String) {
    fun torveraId(): String = handle

    fun image(): Image = image

    fun name(): String = displayName
}

/** What the intro's first and last steps show: the loaded cook. */
sealed class TorveraIdIntroState {
    data class Loaded(val profile: TorveraIdIntroProfile) : TorveraIdIntroState() {
        fun userData(): TorveraIdIntroProfile = profile
    }
}

/** Where the intro's first and last steps lead: on with the cook's id, or closed. */
sealed class TorveraIdIntroEffect {
    data object Finish : TorveraIdIntroEffect()
    data class Navigate(val userId: UserId) : TorveraIdIntroEffect() {
        fun userId(): UserId = userId
    }
}

/** The button of the intro's first step (next) and of its last step (confirm). */
sealed class TorveraIdIntroAction {
    data object ActionClicked : TorveraIdIntroAction()
    data object Confirm : TorveraIdIntroAction()
}
