/*
 * Handles user-list view events and keeps the follow state of rows already loaded up to date. A
 * follow tap calls the follow use case in the delegate's own scope. On success it publishes a
 * profile refresh, and on failure it sends an error effect. A row tap logs analytics, stores the
 * user in search history and sends an update effect. From construction onward, follow actions from
 * the event pipeline register item mappers on the paging transformer that replace the matching
 * user's relationship.
 */
package app.userlist

import analytics.Analytics
import app.actions.RefreshUserProfile
import app.actions.UserActionFollow
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import app.follow3.FollowUseCase
import app.paging2.PagingDataFlowTransformer
import app.ui.extensions.toUserText
import app.userlist.contract.UserListEffect
import app.userlist.contract.UserListViewEvent
import com.torvera.android.analyticscontract.puree.logs.UserSearchClickLog
import com.torvera.android.analyticscontract.puree.logs.UserSearchHistoryItemClickLog
import com.torvera.android.entity.LoggingContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import search.userhistory.SearchHistoryUserHistoryRepository

class UserListViewModelDelegate(
    private val pagingDataFlowTransformer: PagingDataFlowTransformer<UserListItem>,
    private val loggingContext: LoggingContext,
    private val userFollowUseCase: FollowUseCase,
    private val eventPipelines: EventPipelines,
    private val analytics: Analytics,
    private val searchHistoryUserHistoryRepository: SearchHistoryUserHistoryRepository,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : UserEventListener {

    /**
     * With a buffered channel, send in the launched coroutines suspends only once the buffer is
     * full. receiveAsFlow hands each effect to a single collector.
     */
    private val effectChannel = Channel<UserListEffect>(Channel.BUFFERED)
    private val effectFlow = effectChannel.receiveAsFlow()
    val effects: Flow<UserListEffect>
        get() = effectFlow

    init {
        // Apply follow state changes to the users already loaded in the list
        delegateScope.launch {
            eventPipelines.loginEvents
                .filterIsInstance<UserActionFollow>()
                .collect(ActionCollector())
        }
    }

    override fun onEvent(event: UserListViewEvent) {
        when (event) {
            is UserListViewEvent.FollowEvent -> onFollowClicked(event)
            is UserListViewEvent.ClickEvent -> {
                // This is logged at once, before the history write, using the query, position and
                // item count the adapter captured.
                analytics.log(UserSearchClickLog(event.query, event.user.userId.asString(), event.position, event.itemCount))
                delegateScope.launch {
                    // The effect is sent only after store returns. If store throws, this coroutine
                    // ends without sending it, and the SupervisorJob keeps the scope alive for
                    // later events.
                    searchHistoryUserHistoryRepository.store(event.user)
                    effectChannel.send(UserListEffect.UserUpdated(event.user.userId))
                }
                if (event.isFromSearchHistory) {
                    analytics.log(
                        UserSearchHistoryItemClickLog(
                            event.user.userId.asString(),
                            event.position,
                            UserSearchHistoryItemClickLog.EventRef.SEARCH_PEOPLE
                        )
                    )
                }
            }
        }
    }

    private fun onFollowClicked(event: UserListViewEvent.FollowEvent) {
        delegateScope.launch {
            // The outcome is wrapped so that a failure becomes an ErrorOccurred effect with
            // user-facing text and does not end the coroutine.
            suspendRunCatching {
                userFollowUseCase(event.userId, event.isFollow, loggingContext)
            }
                .onSuccess { eventPipelines.loginEvents.emit(RefreshUserProfile()) }
                .onFailure { effectChannel.send(UserListEffect.ErrorOccurred(it.toUserText())) }
        }
    }

    private inner class ActionCollector : FlowCollector<UserActionFollow> {
        override suspend fun emit(value: UserActionFollow) = handleAction(value)
    }

    private fun handleAction(action: UserActionFollow) {
        // Every follow action adds another predicate-and-transform pair. Matching is by user id,
        // so any row for that user gets the action's relationship.
        pagingDataFlowTransformer.addItemMapper(
            { item -> matchesUser(action, item) },
            { item -> updateRelationship(action, item) }
        )
    }

    private fun matchesUser(action: UserActionFollow, item: UserListItem) =
        item is UserListItem.User && item.userWithRelationship.user.userId == action.userId

    private fun updateRelationship(action: UserActionFollow, item: UserListItem) =
        (item as UserListItem.User).run {
            copy(userWithRelationship = userWithRelationship.copy(relationshipWithCurrentUser = action.relationship))
        }
}
