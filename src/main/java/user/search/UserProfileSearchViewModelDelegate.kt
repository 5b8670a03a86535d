/*
 * Turns search bar events into a state flow, one-off open or close effects, and a stream of query
 * strings. Each event updates state synchronously through copy. Query emission runs in a coroutine
 * on the given scope because emit suspends. The default scope uses a SupervisorJob, so one failed
 * emission coroutine does not cancel the others.
 */
package user.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import user.search.SearchEffect.CloseSearchEffect
import user.search.SearchEffect.OpenSearchEffect
import user.search.SearchViewEvent.ClearQueryClicked
import user.search.SearchViewEvent.CloseSearchClicked
import user.search.SearchViewEvent.OpenSearchClicked
import user.search.SearchViewEvent.SearchQueryChanged

class UserProfileSearchViewModelDelegate(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())
) : SearchViewEventListener {

    /**
     * Starts with search active, no text and a count of zero.
     */
    val state = MutableStateFlow(UserProfileSearchViewState("", 0, true, false))
    /**
     * trySend never suspends; when the buffer is full, the effect is not delivered.
     */
    val effects = Channel<SearchEffect>(Channel.BUFFERED)

    /**
     * With no replay, queries emitted while nothing is collecting are not kept.
     */
    val searchQueries = MutableSharedFlow<String>()
    var query = ""

    override fun onViewEvent(viewEvent: SearchViewEvent) {
        when (viewEvent) {
            is SearchQueryChanged -> {
                val trimmedQuery = viewEvent.query.trim()
                // Only a trimmed query that differs from query is emitted. For example, "  ann "
                // is emitted as "ann".
                if (query != trimmedQuery) {
                    scope.launch { searchQueries.emit(trimmedQuery) }
                    // A blank query can still be emitted, but it leaves the state unchanged.
                    if (!trimmedQuery.isBlank()) {
                        state.value = state.value.copy(query = trimmedQuery, isSearchActive = true, hasText = true)
                    }
                }
            }
            OpenSearchClicked -> {
                state.value = state.value.copy(isSearchActive = true, hasText = false)
                effects.trySend(OpenSearchEffect)
            }
            CloseSearchClicked -> {
                state.value = state.value.copy(isSearchActive = false, hasText = false)
                // Closing and clearing both emit an empty query string to collectors.
                scope.launch { searchQueries.emit("") }
                effects.trySend(CloseSearchEffect)
            }
            ClearQueryClicked -> {
                state.value = state.value.copy(isSearchActive = true, hasText = false)
                scope.launch { searchQueries.emit("") }
                effects.trySend(OpenSearchEffect)
            }
        }
    }
}
