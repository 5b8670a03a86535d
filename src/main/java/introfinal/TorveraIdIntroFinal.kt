/*
 * Drives the handle intro's last step. At creation, the view model loads the signed-in cook once
 * into user, and the screen redraws from that state. Button presses go to onConfirm and onClose,
 * which answer through the events channel: confirming opens the cook's profile, while closing or a
 * failed load closes the step. Until the load succeeds, name and handle are null and confirming
 * does nothing.
 */
package introfinal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import cookpadidintro.TorveraIdIntroStep
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Where the handle intro's last step leads: the cook's profile, or closed. */
sealed class TorveraIdIntroFinalEvent {
    data object Close : TorveraIdIntroFinalEvent()
    /**
     * Carries the loaded cook's id.
     */
    data class OpenUserProfile(val userId: UserId) : TorveraIdIntroFinalEvent()
}

/**
 * The handle intro's last step (its Compose design): the signed-in cook with the handle he kept or picked; a cook
 * that can't be loaded closes it.
 */
class TorveraIdIntroFinalViewModel(private val currentUserRepository: CurrentUserRepository) : ViewModel() {

    /**
     * Null until requireUser succeeds, and it stays null after a failure.
     */
    private val mutableUser = MutableStateFlow<CurrentUser?>(null)
    val user: StateFlow<CurrentUser?> = mutableUser

    /**
     * Buffered, so a Close sent by a failed load before the screen starts collecting is still
     * delivered.
     */
    private val eventChannel = Channel<TorveraIdIntroFinalEvent>(Channel.BUFFERED)
    val events: Flow<TorveraIdIntroFinalEvent> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Any failure from requireUser closes the step instead of leaving it empty.
            suspendRunCatching { currentUserRepository.requireUser() }
                .onSuccess { mutableUser.value = it }
                .onFailure { eventChannel.trySend(TorveraIdIntroFinalEvent.Close) }
        }
    }

    fun onConfirm() {
        // Before the cook has loaded, the tap is ignored.
        mutableUser.value?.let { eventChannel.trySend(TorveraIdIntroFinalEvent.OpenUserProfile(it.userId)) }
    }

    fun onClose() {
        eventChannel.trySend(TorveraIdIntroFinalEvent.Close)
    }
}

/** Done: the cook's handle, and "see my profile". */
@Composable
fun TorveraIdIntroFinalScreen(viewModel: TorveraIdIntroFinalViewModel) {
    // Starts from the flow's current value, which is null before the load.
    val user by viewModel.user.collectAsState()
    // message is null, so this step shows no message text, unlike the first step.
    TorveraIdIntroStep(
        title = stringResource(R.string.torvera_id_intro_final_title),
        message = null,
        name = user?.name,
        handle = user?.torveraId,
        primaryText = stringResource(R.string.torvera_id_intro_confirm),
        onPrimary = viewModel::onConfirm,
        onClose = viewModel::onClose,
    )
}
