/*
 * Backs a screen that lists one user's followers. Follower pages come from the follow repository,
 * become user list items with a header added, and are exposed as a paging flow cached in the view
 * model scope. On creation it tracks the screen and loads the user to publish a follower count.
 * When the view reports no results through handleAction, a one-time empty-state effect goes out on
 * a channel, and other list events pass to the shared delegate.
 */
package com.torvera.android.user.userlist

import analytics.Analytics
import analytics.EditorScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.follow2.FollowRepository
import app.paging2.PagingDataFlowTransformer
import app.repository.user.UserRepository
import app.resources.R
import app.userlist.UserEventListener
import app.userlist.UserListItem
import app.userlist.UserListViewModelDelegate
import app.userlist.contract.UserListViewEvent
import app.userlist.prependHeader
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.map
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import paging.NetworkPager

class FollowerUserListViewModel(
    private val userId: UserId,
    private val userListViewModelDelegate: UserListViewModelDelegate,
    private val followRepository: FollowRepository,
    currentUserRepository: CurrentUserRepository,
    private val userRepository: UserRepository,
    analytics: Analytics,
    pagingDataFlowTransformer: PagingDataFlowTransformer<UserListItem>,
    pagerFactory: NetworkPager
) : ViewModel(), UserEventListener {

    /**
     * Computed once at construction; it picks the empty-state message and whether the
     * call-to-action button is shown.
     */
    private val isCurrentUser = userId == currentUserRepository.currentUserId

    /**
     * userCount stays null until getUser succeeds; a failure is swallowed by suspendRunCatching
     * and leaves it null.
     */
    private val userCountState = MutableStateFlow(FollowerUsersViewState())
    val viewStateFlow: StateFlow<FollowerUsersViewState> = userCountState

    /**
     * A buffered channel read through receiveAsFlow hands each effect to a single collector once,
     * so it is not replayed the way a StateFlow value would be.
     */
    private val emptyStateChannel = Channel<ViewEffect>(Channel.BUFFERED)
    val emptyStateFlow: Flow<ViewEffect> = emptyStateChannel.receiveAsFlow()

    val viewEventFlow = userListViewModelDelegate.effects
    /**
     * The requested page number is used both for the fetch and for prependHeader, after the
     * followers are mapped to list items.
     */
    val pagingDataFlow = pagerFactory.pagingWithIntExtraFetcher(
        extraPageFetcher = { page ->
            followRepository.getFollowers(
                userId = userId.value,
                page = page
            )
                .map { items -> items.toUserItems() }
                .prependHeader(page, R.string.follower_list_header)
        },
        cachedInScope = viewModelScope,
        pagingDataFlowTransformer = pagingDataFlowTransformer
    )

    init {
        analytics.trackScreen(EditorScreen.FOLLOWER_LIST)

        viewModelScope.launch {
            suspendRunCatching {
                userRepository.getUser(userId)
            }.onSuccess {
                // For example, a loaded user with followerCount 12 replaces the initial null state
                // with userCount 12.
                userCountState.value = FollowerUsersViewState(it.followerCount)
            }
        }
    }

    private fun List<UserWithRelationship>.toUserItems(): List<UserListItem> = map { UserListItem.User(it) }

    private fun onNoResults() {
        val state = if (isCurrentUser) {
            ViewEffect.UpdateEmptyState(R.string.follower_list_empty_state_own, showCallToActionButton = true)
        } else {
            ViewEffect.UpdateEmptyState(R.string.follower_list_empty_state_other, showCallToActionButton = false)
        }

        // send can suspend when the buffer is full, so it runs in viewModelScope and stops if that
        // scope is cancelled.
        viewModelScope.launch {
            emptyStateChannel.send(state)
        }
    }

    override fun onEvent(viewEvent: UserListViewEvent) {
        userListViewModelDelegate.onEvent(viewEvent)
    }

    sealed class ViewEffect {
        data class UpdateEmptyState(val messageRes: Int, val showCallToActionButton: Boolean) : ViewEffect()
    }

    data class FollowerUsersViewState(val userCount: Int? = null)

    /**
     * The when covers every ViewAction subtype, so adding a new action requires a new branch here.
     */
    fun handleAction(event: ViewAction) {
        when (event) {
            ViewAction.NoResults -> onNoResults()
        }
    }

    sealed class ViewAction {
        object NoResults : ViewAction()
    }
}
