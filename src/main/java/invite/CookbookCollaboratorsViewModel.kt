package invite

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.torvera.android.analyticscontract.puree.logs.cookbooks.CookbookRemoveMembersLog
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.cookbooks.CookbookMember
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.UserId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paging.NetworkPager
import retrofit2.HttpException

/**
 * A cookbook's collaborators, page by page with their number in the title: a collaborator opens their profile;
 * the owner removes one after confirming (logged); a collaborator who may invite turns the cookbook's invite link on (the
 * new link is copied) or off.
 * Both headers invite, so the header shows to those who may invite (the `invite` permission): the newer one, whose
 * button opens the invite sheet (the candidate search and per-user invitations), to those who also manage the
 * collaborators (`remove_collaborators`: the owner); the one with the invite link to a collaborator who may invite.
 */
class CookbookCollaboratorsViewModel(
    private val cookbookId: CookbookId,
    val hasFixedTitle: Boolean,
    val source: FindMethod,
    private val cookbookRepository: CookbookRepository,
    networkPager: NetworkPager,
    private val analytics: Analytics,
) : ViewModel() {

    private val count = MutableStateFlow(0)
    val collaboratorsCount: StateFlow<Int> = count

    private val inviteLink = MutableStateFlow<InviteLinkState>(InviteLinkState.Loading)
    val inviteLinkState: StateFlow<InviteLinkState> = inviteLink

    /** Whether the user may manage the collaborators (the cookbook's `remove_collaborators` permission). */
    private var canManageCollaborators = false
    private val header = MutableStateFlow(HeaderState(isHeaderVisible = false, showNewHeader = false))
    val headerState: StateFlow<HeaderState> = header

    private val effects = Channel<CookbookCollaboratorsEvent>(Channel.BUFFERED)
    val events: Flow<CookbookCollaboratorsEvent> = effects.receiveAsFlow()

    val collaboratorsPagingData: Flow<PagingData<CookbookMember>> = networkPager.pagingWithExtraFetcher(
        extraPageFetcher = { cursor ->
            cookbookRepository.getCollaborators(cookbookId, cursor?.ifEmpty { null }).also { page ->
                page.totalCount?.let { count.value = it }
            }
        },
        cachedInScope = viewModelScope,
    )

    fun onViewEvent(event: CookbookCollaboratorsViewEvent) {
        when (event) {
            CookbookCollaboratorsViewEvent.ViewCreated -> loadPermissions()
            CookbookCollaboratorsViewEvent.NavigateBackClicked -> effects.trySend(CookbookCollaboratorsEvent.CloseScreen)
            CookbookCollaboratorsViewEvent.DisableInviteLinkClicked -> updateInviteLink { disableInviteLink(cookbookId); null }
            CookbookCollaboratorsViewEvent.InviteCollaboratorsClicked -> effects.trySend(CookbookCollaboratorsEvent.OpenInvite(cookbookId))
            CookbookCollaboratorsViewEvent.RemoveCollaboratorClicked,
            CookbookCollaboratorsViewEvent.RemoveCollaboratorCancelled -> Unit
            is CookbookCollaboratorsViewEvent.CollaboratorClicked ->
                effects.trySend(CookbookCollaboratorsEvent.OpenUserProfile(event.userId))
            is CookbookCollaboratorsViewEvent.CollaboratorOptionsClicked ->
                if (canManageCollaborators) {
                    effects.trySend(CookbookCollaboratorsEvent.ShowCollaboratorOptions(event.userId, event.userName))
                }
            is CookbookCollaboratorsViewEvent.RemoveCollaboratorConfirmed -> remove(event.userId, event.userName)
        }
    }

    /** Turns the invite link on; the new link is copied for the user to pass on. */
    fun enableInviteLink() = updateInviteLink { enableInviteLink(cookbookId) }

    private fun loadPermissions() {
        viewModelScope.launch {
            runCatching { cookbookRepository.getCookbookResult(cookbookId) }.onSuccess { cookbook ->
                canManageCollaborators = "remove_collaborators" in cookbook.extra.permissions
                val canInvite = "invite" in cookbook.extra.permissions
                header.value = HeaderState(isHeaderVisible = canInvite, showNewHeader = canManageCollaborators)
                if (canInvite && !canManageCollaborators) loadInviteLink()
            }.onFailure {
                inviteLink.value = InviteLinkState.Disabled
                effects.send(CookbookCollaboratorsEvent.ShowError)
            }
        }
    }

    private fun loadInviteLink() = updateInviteLink {
        try {
            getInviteLink(cookbookId)
        } catch (e: HttpException) {
            if (e.code() == 404) null else throw e
        }
    }

    private fun updateInviteLink(call: suspend CookbookRepository.() -> String?) {
        val before = inviteLink.value
        inviteLink.value = InviteLinkState.Loading
        viewModelScope.launch {
            runCatching { cookbookRepository.call() }
                .onSuccess { link ->
                    inviteLink.value = link?.let(InviteLinkState::Available) ?: InviteLinkState.Disabled
                    if (link != null && before == InviteLinkState.Disabled) effects.send(CookbookCollaboratorsEvent.CopyInviteLink)
                }
                .onFailure {
                    inviteLink.value = before.takeIf { it != InviteLinkState.Loading } ?: InviteLinkState.Disabled
                    effects.send(CookbookCollaboratorsEvent.ShowError)
                }
        }
    }

    private fun remove(userId: UserId, userName: String) {
        viewModelScope.launch {
            runCatching { cookbookRepository.removeCollaborator(cookbookId, userId) }
                .onSuccess {
                    analytics.log(CookbookRemoveMembersLog(CookbookRemoveMembersLog.Event.COOKBOOK_COLLABORATORS_REMOVE, userId.asString(), cookbookId.value))
                    effects.send(CookbookCollaboratorsEvent.CollaboratorRemoved(userName))
                }
                .onFailure { effects.send(CookbookCollaboratorsEvent.ShowError) }
        }
    }
}
