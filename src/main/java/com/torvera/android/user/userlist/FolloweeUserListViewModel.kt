/*
 * Backs a paged list of the users that a given user follows. Each page is fetched from
 * followRepository through NetworkPager, turned into User items and given a header. A separate
 * state flow holds the followee count. It is loaded once from userRepository, and afterwards
 * follow events adjust it, but only when the list belongs to the current user. When the screen
 * reports NoResults, an empty-state effect is sent through a buffered channel; other list view
 * events go to the delegate.
 */
package com.torvera.android.user.userlist

import app.actions.UserActionFollow
import analytics.Analytics
import analytics.EditorScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.torvera.android.entity.Extra
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.map
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import app.follow2.FollowRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paging.NetworkPager
import app.paging2.PagingDataFlowTransformer
import app.resources.R
import app.repository.user.UserRepository
import app.userlist.UserEventListener
import app.userlist.UserListItem
import app.userlist.UserListViewModelDelegate
import app.userlist.prependHeader
import app.userlist.contract.UserListEffect
import app.userlist.contract.UserListViewEvent

class FolloweeUserListViewModel(
    private val userId: UserId,
    private val userListViewModelDelegate: UserListViewModelDelegate,
    private val followRepository: FollowRepository,
    currentUserRepository: CurrentUserRepository,
    private val userRepository: UserRepository,
    analytics: Analytics,
    private val eventPipelines: EventPipelines,
    pagingDataFlowTransformer: PagingDataFlowTransformer<UserListItem>,
    pagerFactory: NetworkPager
) : ViewModel(), UserEventListener {
    /**
     * Computed once at construction; it decides both the empty-state message and whether follow
     * events may change the count.
     */
    private val isMyself = userId == currentUserRepository.currentUserId

    /**
     * Starts with a null count and only becomes a number if getUser succeeds, so a failed load
     * leaves the count null and follow events then never touch it.
     */
    private val userCountMutable = MutableStateFlow(FolloweeUsersViewState())
    val userCount: StateFlow<FolloweeUsersViewState>
        get() = userCountMutable

    /**
     * Buffering keeps effects sent before the UI starts collecting; receiveAsFlow hands each
     * effect to exactly one collector.
     */
    private val emptyStateChannel = Channel<FolloweeUserListEffect>(Channel.BUFFERED)
    val emptyStateUpdates = emptyStateChannel.receiveAsFlow()

    val effects: Flow<UserListEffect> = userListViewModelDelegate.effects

    /**
     * The lambda is called once for each requested page index, and the pager runs in
     * viewModelScope.
     */
    val pagingData: Flow<PagingData<UserListItem>> =
        pagerFactory.pagingWithIntExtraFetcher(
            { page -> fetchFollowees(page) },
            viewModelScope,
            pagingDataFlowTransformer
        )

    init {
        analytics.trackScreen(EditorScreen.FOLLOWING_LIST)

        viewModelScope.launch {
            // Any failure from getUser is caught here and dropped, so the count just stays
            // unknown.
            suspendRunCatching {
                userRepository.getUser(userId)
            }.onSuccess {
                userCountMutable.value = FolloweeUsersViewState(it.followeeCount)
            }
        }

        viewModelScope.launch {
            // Only UserActionFollow events from loginEvents are kept, and collection lasts as long
            // as viewModelScope.
            eventPipelines.loginEvents
                .filterIsInstance<UserActionFollow>()
                .collect { updateUserCount(it) }
        }
    }

    private suspend fun fetchFollowees(page: Int): Extra<List<UserListItem>> {
        // The user list is mapped inside the Extra wrapper, and then the page number and header
        // string go to prependHeader.
        val followees = followRepository.getFollowees(userId.value, page)
            .map { users -> users.toUserItems() }
            .prependHeader(page, R.string.followees_header)
        return followees
    }

    private fun List<UserWithRelationship>.toUserItems(): List<UserListItem> {
        return this.map { UserListItem.User(it) }
    }

    private fun onNoResults() {
        val effect = if (isMyself) {
            FolloweeUserListEffect.UpdateEmptyState(R.string.your_followees_empty, showCallToActionButton = true)
        } else {
            FolloweeUserListEffect.UpdateEmptyState(R.string.user_followees_empty, showCallToActionButton = false)
        }

        // send is a suspend call, so it runs in a coroutine; with the buffered channel it normally
        // returns at once.
        viewModelScope.launch { emptyStateChannel.send(effect) }
    }

    private fun updateUserCount(event: UserActionFollow) {
        val currentUserCount = userCountMutable.value.userCount

        // Keeps the own followee count in step with follow actions
        if (isMyself && currentUserCount != null) {
            // A follow adds one and an unfollow subtracts one, so a count of 10 becomes 11 or 9.
            val count = if (event.relationship.isFollowedByMe) 1 else -1
            userCountMutable.value = FolloweeUsersViewState(currentUserCount + count)
        }
    }

    override fun onEvent(viewEvent: UserListViewEvent) {
        userListViewModelDelegate.onEvent(viewEvent)
    }

    fun handleEvent(event: FolloweeUserListEvent) {
        // Used as an expression over a sealed class, so any new event type must get its own branch
        // here before this compiles.
        return when (event) {
            FolloweeUserListEvent.NoResults -> onNoResults()
        }
    }

    sealed class FolloweeUserListEvent {
        object NoResults : FolloweeUserListEvent()
    }

    sealed class FolloweeUserListEffect {
        data class UpdateEmptyState(
            val messageRes: Int,
            val showCallToActionButton: Boolean
        ) : FolloweeUserListEffect()
    }

    /**
     * A null count means the followee total has not been loaded yet.
     */
    data class FolloweeUsersViewState(val userCount: Int? = null)
}
