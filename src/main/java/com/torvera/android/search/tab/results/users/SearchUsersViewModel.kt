/*
 * Serves the user tab of search: result pages come from the user repository for the stored query,
 * and an empty-state list combines search history with suggested cooks. handleAction either stores
 * a new query or triggers the empty-state build, and view events go to a shared user-list
 * delegate. The empty-state list is kept in currentItems and sent as UpdateEmptyState events.
 * Follow events, collected from construction on, patch matching suggested users in that list and
 * resend it, so both paths write currentItems from viewModelScope.
 */
package com.torvera.android.search.tab.results.users

import app.actions.UserActionFollow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Relationship
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.map
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import paging.NetworkPager
import app.paging2.PagingDataFlowTransformer
import app.feed3.CooksSuggestionRepository
import search.userhistory.SearchHistoryUserHistoryRepository
import app.userlist.UserEventListener
import app.userlist.UserListItem
import app.userlist.UserListViewModelDelegate
import app.userlist.contract.UserListEffect
import app.userlist.contract.UserListViewEvent
import app.repository.user.UserRepository

class SearchUsersViewModel(
    initialQuery: String?,
    private val userListViewModelDelegate: UserListViewModelDelegate,
    private val userRepository: UserRepository,
    private val suggestedCooksRepository: CooksSuggestionRepository,
    pagerFactory: NetworkPager,
    private val logger: MessageErrorListener,
    private val eventPipelines: EventPipelines,
    private val searchHistoryUserHistoryRepository: SearchHistoryUserHistoryRepository,
    pagingDataFlowTransformer: PagingDataFlowTransformer<UserListItem> = PagingDataFlowTransformer()
) : ViewModel(), UserEventListener {

    /**
     * Read on every page fetch and by the empty-state builder; a null initial query becomes an
     * empty string.
     */
    private var query = initialQuery.orEmpty()

    /**
     * Each event from receiveAsFlow goes to one collector only; sends suspend only once the buffer
     * is full.
     */
    private val eventChannel = Channel<SearchUsersEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    val effects: Flow<UserListEffect> = userListViewModelDelegate.effects

    /**
     * Pages are fetched by findUsers with an int page index, and viewModelScope is passed for
     * caching the resulting flow.
     */
    val pagingData = pagerFactory.pagingWithIntExtraFetcher(
        extraPageFetcher = ::findUsers,
        cachedInScope = viewModelScope,
        pagingDataFlowTransformer = pagingDataFlowTransformer
    )

    /**
     * Last empty-state list sent to the screen; follow events rebuild their update from it.
     */
    private var currentItems: List<SearchUserItem> = emptyList()

    /**
     * Collection starts at construction, so a follow event arriving before any empty state just
     * maps an empty list.
     */
    init {
        setupPipelines()
    }

    /**
     * Uses the query as stored at request time, so a query change affects only later fetches; only
     * the list inside Extra is mapped to rows.
     */
    private suspend fun findUsers(page: Int): Extra<List<UserListItem>> {
        val users = userRepository.findUsers(query, page, null)
        return users.map { it.toUserItems() }
    }

    private fun List<UserWithRelationship>.toUserItems(): List<UserListItem> =
        map { UserListItem.User(it) }

    /**
     * Builds history rows first, then suggested cooks, and publishes both with the current query.
     */
    private fun onNoResults() {
        viewModelScope.launch {
            // The search history is only shown while there is no query
            val users = if (query.isNotBlank()) emptyList() else {
                val userEntries = searchHistoryUserHistoryRepository.get(10)
                userEntries.map { SearchUserItem.UserByHistory(it) }
            }
            // A failing suggestion fetch is logged and treated as no suggestions, so the history
            // rows are still sent.
            val result = suspendRunCatching { suggestedCooksRepository.getSuggestedCook() }
            val suggestedCooks = result.getOrElse {
                logger.onError(it)
                emptyList()
            }.map {
                // Suggested cooks start with both relationship flags false until a follow event
                // replaces them.
                SearchUserItem.UserByApi(UserWithRelationship(it.user, Relationship(false, false)))
            }
            currentItems = users + suggestedCooks
            eventChannel.send(SearchUsersEvent.UpdateEmptyState(query, currentItems))
        }
    }

    private fun setupPipelines() {
        viewModelScope.launch {
            // Example: with currentItems [history A, API B with userId 5], a follow event for
            // userId 5 gives B the event's relationship and leaves A unchanged.
            eventPipelines.loginEvents.filterIsInstance<UserActionFollow>().collect {
                val newItems = currentItems.map { item ->
                    when (item) {
                        is SearchUserItem.UserByApi -> {
                            // Every API row with a matching id is updated, not only the first.
                            if (item.user.user.userId == it.userId) {
                                val newRelationship = item.user.copy(relationshipWithCurrentUser = it.relationship)
                                item.copy(newRelationship)
                            } else {
                                item
                            }
                        }
                        is SearchUserItem.UserByHistory -> {
                            item
                        }
                    }
                }
                // Stored so the next follow event builds on this update rather than the older
                // list.
                currentItems = newItems
                eventChannel.send(SearchUsersEvent.UpdateEmptyState(query, newItems))
            }
        }
    }

    override fun onEvent(viewEvent: UserListViewEvent) {
        userListViewModelDelegate.onEvent(viewEvent)
    }

    /**
     * SearchQueryChanged only stores the query, and ClearQuery builds the empty state with
     * whatever query is currently stored.
     */
    fun handleAction(event: SearchUsersAction) {
        when (event) {
            SearchUsersAction.ClearQuery -> onNoResults()
            is SearchUsersAction.SearchQueryChanged -> query = event.query
        }
    }
}
