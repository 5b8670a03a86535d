/*
 * Drives the handle intro's first step, the terms. At creation, the view model loads the signed-in
 * cook once into user for the screen to show. The primary button sends ContinueToNextStep, and the
 * close button sends Close; a failed load also sends Close. Both go through one buffered channel
 * that the host collects through events.
 */
package introfirst

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.CurrentUser
import com.torvera.android.repository.currentuser.CurrentUserRepository
import cookpadidintro.TorveraIdIntroStep
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Where the handle intro's first step (terms) leads: on to the next step, or closed. */
sealed class TorveraIdIntroFirstEvent {
    data object Close : TorveraIdIntroFirstEvent()
    data object ContinueToNextStep : TorveraIdIntroFirstEvent()
}

/** The handle intro's first step (its Compose design): the signed-in cook; a cook that can't be loaded closes it. */
class TorveraIdIntroFirstViewModel(private val currentUserRepository: CurrentUserRepository) : ViewModel() {

    /**
     * Null until requireUser succeeds, and still null after a failure.
     */
    private val mutableUser = MutableStateFlow<CurrentUser?>(null)
    val user: StateFlow<CurrentUser?> = mutableUser

    /**
     * Buffered, so a Close sent by a failed load before collection starts is kept until it is
     * read.
     */
    private val eventChannel = Channel<TorveraIdIntroFirstEvent>(Channel.BUFFERED)
    val events: Flow<TorveraIdIntroFirstEvent> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Any failure from requireUser closes the step.
            suspendRunCatching { currentUserRepository.requireUser() }
                .onSuccess { mutableUser.value = it }
                .onFailure { eventChannel.trySend(TorveraIdIntroFirstEvent.Close) }
        }
    }

    fun onContinue() {
        // Sent whether or not the cook has loaded yet.
        eventChannel.trySend(TorveraIdIntroFirstEvent.ContinueToNextStep)
    }

    fun onClose() {
        eventChannel.trySend(TorveraIdIntroFirstEvent.Close)
    }
}

/** The terms: the cook, and "agree and go on". */
@Composable
fun TorveraIdIntroFirstScreen(viewModel: TorveraIdIntroFirstViewModel) {
    // Null before the load, so name and handle are empty until it finishes.
    val user by viewModel.user.collectAsState()
    TorveraIdIntroStep(
        title = stringResource(R.string.torvera_id_intro_first_title),
        message = stringResource(R.string.torvera_id_intro_first_message),
        name = user?.name,
        handle = user?.torveraId,
        primaryText = stringResource(R.string.torvera_id_intro_next),
        onPrimary = viewModel::onContinue,
        onClose = viewModel::onClose,
    )
}
