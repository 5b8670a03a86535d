/*
 * Loads the current user once, on creation, and exposes it as nullable UI state. It turns UI
 * events into one-shot share commands or an analytics event. The state stays null until loading
 * succeeds, and a failure is only logged. Commands go through a buffered channel read with
 * receiveAsFlow, so each command reaches a single collector and waits in the buffer while nobody
 * collects.
 */
package settings.invitefriends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.EditorScreen
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class InviteFriendsViewModel(
    private val findMethod: LegacyFindMethod,
    private val logger: MessageErrorListener,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: Analytics
) : ViewModel(), InviteFriendsViewEventHandler {

    private val commandChannel = Channel<ShareUserEvent>(Channel.BUFFERED)
    val commands: Flow<ShareUserEvent>
        get() = commandChannel.receiveAsFlow()

    /**
     * null means the user is not loaded yet, or loading failed.
     */
    private val mutableUiState: MutableStateFlow<InviteFriendsUiState?> = MutableStateFlow(null)
    val uiState: Flow<InviteFriendsUiState?>
        get() = mutableUiState.asStateFlow()

    init {
        loadCurrentUser()
    }

    private fun loadCurrentUser() {
        viewModelScope.launch {
            val result = suspendRunCatching {
                currentUserRepository.requireUser()
            }
            result.getOrNull()?.let {
                mutableUiState.value = InviteFriendsUiState.UserLoaded(it)
            }
            result.exceptionOrNull()?.let {
                logger.onError(it)
            }
        }
    }

    /**
     * A share request is forwarded with the findMethod this view model was built with.
     * NavigateBack only sends an analytics event and does not navigate itself.
     */
    override fun onViewEvent(viewEvent: InviteFriendsViewEvent) {
        when (viewEvent) {
            is InviteFriendsViewEvent.ShareRequest -> {
                // trySend does not suspend, so this can be called from a plain UI callback.
                commandChannel.trySend(
                    ShareUserEvent.ShareUser(
                        userId = viewEvent.userId,
                        userUrl = viewEvent.userUrl,
                        shareMethod = viewEvent.shareMethod,
                        findMethod = findMethod
                    )
                )
            }
            InviteFriendsViewEvent.NavigateBack -> analytics.sendEvent(EditorScreen.INVITE_FRIENDS)
        }
    }
}
