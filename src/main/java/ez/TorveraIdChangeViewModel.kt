/*
 * Backs the handle editor. The screen sends each action to onAction; the typed handle, saving flag
 * and error live in a StateFlow, and one-off navigation goes out through a channel read as a flow.
 * When no handle is passed in, init loads the signed-in user's handle as both the field's text and
 * the baseline for the back check. Confirm trims the field and saves it with the user's other
 * fields unchanged; success either opens the editor or returns the handle, and failure puts the
 * error into state.
 */
package ez

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.ui.extensions.toUserText
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.entity.Text
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The handle editor's field (the handle typed), whether it is saving, and the save's error. */
data class TorveraIdChangeState(val torveraId: String = "", val isSaving: Boolean = false, val error: Text? = null)

/** What the handle editor's screen tells its view model. */
sealed class TorveraIdChangeAction {
    data class TorveraIdChanged(val torveraId: String) : TorveraIdChangeAction()
    data object Confirm : TorveraIdChangeAction()
    data object BackPressed : TorveraIdChangeAction()
    data object ConfirmationCancelled : TorveraIdChangeAction()
}

/** What the handle editor does once. */
sealed class TorveraIdChangeEvent {
    data object OpenDefaultScreen : TorveraIdChangeEvent()
    data object OpenEditor : TorveraIdChangeEvent()
    data object NavigateBack : TorveraIdChangeEvent()
    data class TorveraIdResult(val torveraId: String) : TorveraIdChangeEvent()
    data object ShowConfirmationDialog : TorveraIdChangeEvent()
    data class ShowMessage(val message: String) : TorveraIdChangeEvent()
}

/**
 * The handle editor (TorveraIdChangeComposeFragment), opened with a handle (else the signed-in user's): confirming
 * saves the typed handle on the user, then opens the profile editor ([showEditor]) or hands the handle back; a
 * refused save shows why. Back with a changed handle asks first; leaving from that dialog goes back.
 */
class TorveraIdChangeViewModel(
    private val torveraId: String?,
    private val showEditor: Boolean,
    private val currentUserRepository: CurrentUserRepository,
) : ViewModel() {

    /**
     * The field starts as the passed handle, or stays empty until init loads the user's handle.
     */
    private val mutableState = MutableStateFlow(TorveraIdChangeState(torveraId.orEmpty()))
    val state: StateFlow<TorveraIdChangeState> = mutableState

    /**
     * Events sent while the screen is not collecting wait in the buffer, and receiveAsFlow
     * delivers each one to a single collector.
     */
    private val eventChannel = Channel<TorveraIdChangeEvent>(Channel.BUFFERED)
    val events: Flow<TorveraIdChangeEvent> = eventChannel.receiveAsFlow()

    /**
     * Baseline for the back check. When no handle was passed, the loaded handle replaces it.
     */
    private var originalTorveraId = torveraId

    init {
        if (torveraId == null) {
            viewModelScope.launch {
                // If loading fails, the field stays empty and the baseline stays null, so the back
                // check compares the field against "".
                suspendRunCatching { currentUserRepository.requireUser().torveraId }.onSuccess { current ->
                    originalTorveraId = current
                    mutableState.update { it.copy(torveraId = current) }
                }
            }
        }
    }

    fun onAction(action: TorveraIdChangeAction) {
        when (action) {
            is TorveraIdChangeAction.TorveraIdChanged -> mutableState.update { it.copy(torveraId = action.torveraId, error = null) }
            // Only the saved value is trimmed: " chef " saves as "chef", while the field keeps its
            // spaces.
            TorveraIdChangeAction.Confirm -> save(mutableState.value.torveraId.trim())
            // The field is compared untrimmed. With baseline "chef", "chef" goes back directly,
            // but "chef2" or "chef " asks for confirmation first.
            TorveraIdChangeAction.BackPressed -> eventChannel.trySend(
                if (mutableState.value.torveraId != originalTorveraId.orEmpty()) TorveraIdChangeEvent.ShowConfirmationDialog
                else TorveraIdChangeEvent.NavigateBack
            )
            TorveraIdChangeAction.ConfirmationCancelled -> eventChannel.trySend(TorveraIdChangeEvent.NavigateBack)
        }
    }

    private fun save(handle: String) {
        // Set before the launch, so the screen shows saving before the request starts.
        mutableState.update { it.copy(isSaving = true, error = null) }
        viewModelScope.launch {
            suspendRunCatching {
                val user = currentUserRepository.requireUser()
                // Sends the whole user record again with only the handle replaced by the trimmed
                // one.
                currentUserRepository.updateMe(
                    CurrentUserUpdateData(user.name, user.profileMessage, user.location, user.email, handle, user.geolocation)
                )
            }.onSuccess {
                mutableState.update { it.copy(isSaving = false) }
                eventChannel.trySend(if (showEditor) TorveraIdChangeEvent.OpenEditor else TorveraIdChangeEvent.TorveraIdResult(handle))
            }.onFailure { error ->
                mutableState.update { it.copy(isSaving = false, error = error.toUserText()) }
            }
        }
    }
}
