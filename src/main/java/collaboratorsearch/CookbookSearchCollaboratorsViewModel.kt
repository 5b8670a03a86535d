/*
 * Feeds the collaborator search sheet a paged list of users to invite, one-shot messages and the
 * suggestions-label flag. The pager fetches each page with the current query, and the result is
 * combined with the set of user ids invited here, so those rows show as invited without a new
 * fetch. View events either update the query or start an invitation. A successful invitation adds
 * the id to that set, logs it and sends a message through a buffered channel.
 */
package collaboratorsearch

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.torvera.android.analyticscontract.puree.logs.cookbooks.CookbookCollaboratorsAddLog
import com.torvera.android.cookbooks.R
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.Text
import com.torvera.android.entity.cookbooks.CookbookCollaboratorCandidate
import com.torvera.android.entity.ids.UserId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paging.NetworkPager

/**
 * The collaborator search: the users the cookbook's owner may invite whose name or handle holds the query (with
 * none, the users he follows, as suggestions), page by page; inviting one sends the invitation (logged), marks the user
 * invited and says so; a refused invitation says that instead.
 */
class CookbookSearchCollaboratorsViewModel(
    private val cookbookIdAndRole: CookbookIdAndRole,
    private val cookbookRepository: CookbookRepository,
    networkPager: NetworkPager,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * The page fetcher reads this plain field when it runs, so each page fetch uses whatever query
     * was set last. queryState mirrors the field for observers.
     */
    private var query = ""
    private val queryState = MutableStateFlow("")
    private val invited = MutableStateFlow(emptySet<UserId>())
    /**
     * Buffered, so a send from the invite coroutine does not suspend unless the buffer is full.
     * receiveAsFlow hands each event to one collector only.
     */
    private val effects = Channel<CookbookSearchCollaboratorsEvent>(Channel.BUFFERED)

    /**
     * combine re-emits the latest page data whenever invited changes. Each candidate whose user id
     * is in the set is rebuilt with isInvited true, and the others pass through unchanged.
     */
    private val candidates: Flow<PagingData<CookbookCollaboratorCandidate>> = networkPager.pagingWithIntExtraFetcher(
        extraPageFetcher = { page -> cookbookRepository.getCollaboratorCandidates(cookbookIdAndRole.cookbookId, query, page) },
        cachedInScope = viewModelScope,
    ).combine(invited) { data, invitedIds ->
        data.map { if (it.user.userId in invitedIds) CookbookCollaboratorCandidate(it.user, true) else it }
    }

    fun pagingData(): Flow<PagingData<CookbookCollaboratorCandidate>> = candidates

    fun events(): Flow<CookbookSearchCollaboratorsEvent> = effects.receiveAsFlow()

    /** The suggestions' label shows while the query is empty. */
    fun isSuggestedLabelVisible(): Flow<Boolean> = queryState.map { it.isEmpty() }

    fun onViewEvent(event: CookbookSearchCollaboratorsViewEvent) {
        when (event) {
            is CookbookSearchCollaboratorsViewEvent.QueryChanged -> {
                // The query is trimmed, so "  ann " searches "ann" and a query of only spaces
                // counts as empty, which shows the suggestions label.
                query = event.query.trim()
                queryState.value = query
            }
            is CookbookSearchCollaboratorsViewEvent.InviteClicked -> invite(event.candidate)
        }
    }

    private fun invite(candidate: CookbookCollaboratorCandidate) {
        // Candidates reach here already mapped through the invited set, so a user invited in this
        // session is skipped too.
        if (candidate.isInvited) return
        val cookbookId = cookbookIdAndRole.cookbookId
        val user = candidate.user
        viewModelScope.launch {
            // Any exception from the repository call lands in onFailure, which only shows the
            // error message and leaves the invited set unchanged, so the same user can be tried
            // again.
            runCatching { cookbookRepository.inviteCollaborator(cookbookId, user.userId) }
                .onSuccess {
                    invited.value = invited.value + user.userId
                    analytics.log(CookbookCollaboratorsAddLog(cookbookId.value, user.userId.value.toInt()))
                    effects.send(CookbookSearchCollaboratorsEvent.ShowMessage(Text.resource(R.string.cookbook_collaborator_invited, user.name)))
                }
                .onFailure {
                    effects.send(CookbookSearchCollaboratorsEvent.ShowMessage(Text.resource(R.string.cookbook_collaborators_error)))
                }
        }
    }
}
