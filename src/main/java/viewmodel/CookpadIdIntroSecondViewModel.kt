package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.currentuser.CurrentUserCache
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The handle intro's second step (TorveraIdIntroSecondFragment): shows the handle the signed-in cook was given; the
 * primary button opens the handle change, the secondary keeps the handle and goes on; once the stored user's handle
 * differs from the one shown (the change saved it) it shows the new one and goes on. A cook that can't be loaded closes
 * the intro.
 */
class CookpadIdIntroSecondViewModel(
    private val currentUserRepository: CurrentUserRepository,
    private val currentUserCache: CurrentUserCache,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val mutableState = MutableStateFlow<CookpadIdIntroState?>(null)
    val viewState: Flow<CookpadIdIntroState> = mutableState.filterNotNull()

    private val eventChannel = Channel<CookpadIdIntroEffect>(Channel.BUFFERED)
    val events: Flow<CookpadIdIntroEffect> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            val loaded = suspendRunCatching { currentUserRepository.requireUser() }
            val user = loaded.getOrNull()
            if (user == null) {
                loaded.exceptionOrNull()?.let(logger::onError)
                eventChannel.trySend(CookpadIdIntroEffect.Finish)
                return@launch
            }
            mutableState.value = CookpadIdIntroState.Loaded(user)
            currentUserCache.getCurrentUserAsFlow().collect { stored ->
                val shown = (mutableState.value as? CookpadIdIntroState.Loaded)?.user ?: return@collect
                if (stored.userId == shown.userId && stored.torveraId != shown.torveraId) {
                    mutableState.value = CookpadIdIntroState.Loaded(stored)
                    eventChannel.trySend(CookpadIdIntroEffect.Navigate(stored.userId))
                }
            }
        }
    }

    fun onAction(action: CookpadIdIntroAction) {
        val user = (mutableState.value as? CookpadIdIntroState.Loaded)?.user ?: return
        when (action) {
            CookpadIdIntroAction.PrimaryButtonClicked -> eventChannel.trySend(CookpadIdIntroEffect.ChangeTorveraId)
            CookpadIdIntroAction.SecondaryButtonClicked -> eventChannel.trySend(CookpadIdIntroEffect.Navigate(user.userId))
        }
    }
}

/** What the intro's second step shows: the signed-in cook with his handle. */
sealed class CookpadIdIntroState {
    data class Loaded(val user: CurrentUser) : CookpadIdIntroState()
}

/** Where the intro's second step leads: the handle change, on to the last step with the cook's id, or closed. */
sealed class CookpadIdIntroEffect {
    data object Finish : CookpadIdIntroEffect()
    data object ChangeTorveraId : CookpadIdIntroEffect()
    data class Navigate(val userId: UserId) : CookpadIdIntroEffect()
}

/** The second step's buttons: change the handle, or keep it. */
sealed class CookpadIdIntroAction {
    data object PrimaryButtonClicked : CookpadIdIntroAction()
    data object SecondaryButtonClicked : CookpadIdIntroAction()
}
