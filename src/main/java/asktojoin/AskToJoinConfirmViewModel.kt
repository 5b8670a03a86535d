package asktojoin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.cookbooks.data.CookbookRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The ask-to-join confirm sheet: the cookbook's owner approves a join request (the user becomes a collaborator on
 * the server; a refused call shows the error page, whose button tries again) or declines it; the user who asked cancels
 * the own request. Declining and cancelling only close the sheet: the stand-in keeps no join requests.
 */
class AskToJoinConfirmViewModel(
    private val inboxItem: AskToJoinInboxItem,
    private val cookbookRepository: CookbookRepository,
) : ViewModel() {

    private val state = MutableStateFlow(shownState())
    val viewState: StateFlow<AskToJoinViewState> = state

    private val effectChannel = Channel<AskToJoinViewEffect>(Channel.BUFFERED)
    val effects: Flow<AskToJoinViewEffect> = effectChannel.receiveAsFlow()

    private fun shownState(): AskToJoinViewState =
        if (inboxItem.isOwner) AskToJoinViewState.ShowInviter(inboxItem.user, inboxItem.cookbookName)
        else AskToJoinViewState.ShowUser(inboxItem.user, inboxItem.cookbookName)

    fun onEvent(event: AskToJoinViewEvent) {
        when (event) {
            AskToJoinViewEvent.ApproveClicked, AskToJoinViewEvent.CallToActionClicked -> approve()
            AskToJoinViewEvent.DenyClicked -> effectChannel.trySend(AskToJoinViewEffect.DismissWithMessage)
            AskToJoinViewEvent.CancelClicked ->
                effectChannel.trySend(AskToJoinViewEffect.DismissWithAlternateNameMessage(inboxItem.cookbookName))
        }
    }

    private fun approve() {
        state.value = AskToJoinViewState.Loading
        viewModelScope.launch {
            suspendRunCatching { cookbookRepository.addCollaborator(inboxItem.cookbookId, inboxItem.user.userId) }
                .onSuccess { effectChannel.send(AskToJoinViewEffect.DismissWithNameMessage(inboxItem.user.name)) }
                .onFailure { state.value = AskToJoinViewState.Error }
        }
    }
}
