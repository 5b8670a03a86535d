/*
 * Loads the signed-in user once, then watches the user cache for that user's torveraId changing.
 * On a change it shows the stored user and sends a NavigateToUser action. A failed load is logged
 * and the state becomes Close. dispatch maps the screen's events either to a ChangeTorveraId
 * action or to the Close state.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.currentuser.CurrentUserCache
import com.torvera.android.entity.User
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import app.coroutines.suspendRunCatching
import uimodel.CookpadIdReminderAction
import uimodel.CookpadIdReminderEvent
import uimodel.CookpadIdReminderUiState

/**
 * The handle reminder: shows the signed-in user with the handle he was given, opens the handle change, and once the
 * stored user's handle differs from the one shown (the change saved it) shows the new one and opens his profile.
 * Skip, or a user that can't be loaded, closes it.
 */
class CookpadIdReminderViewModel(
    private val currentUserRepository: CurrentUserRepository,
    private val currentUserCache: CurrentUserCache,
    private val logger: MessageErrorListener,
) : ViewModel() {

    /**
     * The state stays null until the first load finishes, and filterNotNull keeps collectors from
     * ever seeing that null.
     */
    private val mutableState = MutableStateFlow<CookpadIdReminderUiState?>(null)
    val state: Flow<CookpadIdReminderUiState> = mutableState.filterNotNull()

    /**
     * Each action reaches only one collector. Actions sent before any collector arrives wait in
     * the buffer.
     */
    private val actionChannel = Channel<CookpadIdReminderAction>(Channel.BUFFERED)
    val actions: Flow<CookpadIdReminderAction> = actionChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            val loaded = suspendRunCatching { currentUserRepository.requireUser() }
            val user = loaded.getOrNull()
            if (user == null) {
                loaded.exceptionOrNull()?.let(logger::onError)
                // A failed load reports Close through state, not through actions, and the cache is
                // then never watched.
                mutableState.value = CookpadIdReminderUiState.Close
                return@launch
            }
            mutableState.value = CookpadIdReminderUiState.ShowUser(user)
            // The collection lasts as long as viewModelScope. Once Skip has set Close, `shown` is
            // null and every later change is ignored. A stored user with another id is ignored as
            // well.
            currentUserCache.getCurrentUserAsFlow().collect { stored ->
                val shown = (mutableState.value as? CookpadIdReminderUiState.ShowUser)?.user ?: return@collect
                if (stored.userId == shown.userId && stored.torveraId != shown.torveraId) {
                    mutableState.value = CookpadIdReminderUiState.ShowUser(stored)
                    // The User is built from the stored one: a null name becomes "" and isMyself
                    // is always true.
                    actionChannel.trySend(
                        CookpadIdReminderAction.NavigateToUser(
                            User(userId = stored.userId, name = stored.name.orEmpty(), image = stored.image,
                                torveraId = stored.torveraId, isMyself = true)
                        )
                    )
                }
            }
        }
    }

    /**
     * Skip changes only the state, and ChangeTorveraId only sends an action.
     */
    fun dispatch(event: CookpadIdReminderEvent) {
        when (event) {
            is CookpadIdReminderEvent.ChangeTorveraId -> actionChannel.trySend(CookpadIdReminderAction.ChangeTorveraId)
            CookpadIdReminderEvent.Skip -> mutableState.value = CookpadIdReminderUiState.Close
        }
    }
}
