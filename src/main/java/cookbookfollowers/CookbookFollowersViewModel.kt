/*
 * pagingDataFlow fetches follower pages through NetworkPager and updates the count from each
 * page's reported total. onViewEvent turns screen events into one-shot effects on a buffered
 * channel. A confirmed removal runs in viewModelScope and ends with either FollowerRemoved or
 * ShowError.
 */
package cookbookfollowers

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.torvera.android.analyticscontract.puree.logs.cookbooks.CookbookRemoveMembersLog
import com.torvera.android.cookbooks.data.CookbookRepository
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

/**
 * A cookbook's followers, page by page with their number in the title: a follower opens their profile; the owner
 * ([CookbookFollowersMode.OWNER]) removes one after confirming (logged); with none yet, the empty state shares the cookbook.
 */
class CookbookFollowersViewModel(
    private val cookbookId: CookbookId,
    val mode: CookbookFollowersMode,
    private val cookbookRepository: CookbookRepository,
    networkPager: NetworkPager,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * The count starts at 0 and is replaced only when a page reports a total. A page without a
     * total keeps the previous value.
     */
    private val count = MutableStateFlow(0)
    val followersCount: StateFlow<Int> = count

    private val effects = Channel<CookbookFollowersEvent>(Channel.BUFFERED)
    val events: Flow<CookbookFollowersEvent> = effects.receiveAsFlow()

    /**
     * An empty cursor is sent as null, so it fetches the same page as no cursor at all.
     */
    val pagingDataFlow: Flow<PagingData<CookbookMember>> = networkPager.pagingWithExtraFetcher(
        extraPageFetcher = { cursor ->
            cookbookRepository.getFollowers(cookbookId, cursor?.ifEmpty { null }).also { page ->
                page.totalCount?.let { count.value = it }
            }
        },
        cachedInScope = viewModelScope,
    )

    fun onViewEvent(event: CookbookFollowersViewEvent) {
        when (event) {
            // These events lead to no effect.
            CookbookFollowersViewEvent.ScreenCreated, CookbookFollowersViewEvent.RemoveFollowerClicked,
            CookbookFollowersViewEvent.RemoveFollowerCancelled -> Unit
            CookbookFollowersViewEvent.NavigateUpClicked -> effects.trySend(CookbookFollowersEvent.NavigateBack)
            CookbookFollowersViewEvent.ErrorRetryClicked -> effects.trySend(CookbookFollowersEvent.ReloadList)
            CookbookFollowersViewEvent.EmptyStateActionClicked -> effects.trySend(CookbookFollowersEvent.ShareCookbook)
            is CookbookFollowersViewEvent.FollowerClicked ->
                effects.trySend(CookbookFollowersEvent.NavigateToUserProfile(event.userId))
            is CookbookFollowersViewEvent.FollowerOptionsClicked ->
                if (mode == CookbookFollowersMode.OWNER) {
                    effects.trySend(CookbookFollowersEvent.ShowFollowerOptions(event.userId, event.userName))
                }
            is CookbookFollowersViewEvent.RemoveFollowerConfirmed -> remove(event.userId, event.userName)
        }
    }

    /**
     * This only calls the repository and reports the result. Neither the count nor the list
     * changes here; what follows a FollowerRemoved is up to the screen.
     */
    private fun remove(userId: UserId, userName: String) {
        viewModelScope.launch {
            runCatching { cookbookRepository.removeFollower(cookbookId, userId) }
                .onSuccess {
                    // The removal is logged before the screen is told, and it uses the user's
                    // string id and the cookbook's raw value.
                    analytics.log(CookbookRemoveMembersLog(CookbookRemoveMembersLog.Event.COOKBOOK_FOLLOWERS_REMOVE, userId.asString(), cookbookId.value))
                    effects.send(CookbookFollowersEvent.FollowerRemoved(userName))
                }
                .onFailure { effects.send(CookbookFollowersEvent.ShowError) }
        }
    }
}
