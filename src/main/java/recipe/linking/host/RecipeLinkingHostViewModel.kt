/*
 * Turns raw search keystrokes into toolbar state for the linking screen's tabs. QueryChanged
 * events go into a shared flow that is debounced and de-duplicated. Only settled queries reach
 * tabState and are remembered in currentQuery. RestoreQuery then re-publishes that last settled
 * query. navigationState is set to Hidden once at construction and is not changed by any code
 * here.
 */
package recipe.linking.host

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.SearchToolbarState
import app.search.SearchViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class RecipeLinkingHostViewModel : ViewModel() {

    /**
     * This flow has no replay, so a query emitted before the collector in init is running would be
     * lost. Each emit is therefore launched in its own coroutine.
     */
    private val queryFlow = MutableSharedFlow<String>()
    private val tabState = MutableStateFlow<SearchToolbarState?>(null)
    private val navigationState = MutableStateFlow<SearchToolbarState?>(null)
    private var currentQuery = ""

    init {
        emitToolbarState(navigationState, SearchToolbarState.Hidden)
        viewModelScope.launch {
            // With the 400 ms debounce, typing "p", "pa", "pas" within 400 ms forwards only "pas".
            // distinctUntilChanged then skips "pas" if it was the last query forwarded.
            queryFlow
                .debounce(QUERY_DEBOUNCE_TIME)
                .distinctUntilChanged()
                .collect(QueryCollector())
        }
    }

    fun observeTabState(): Flow<SearchToolbarState?> =
        tabState.asStateFlow()

    fun observeNavigationState(): Flow<SearchToolbarState?> =
        navigationState.asStateFlow()

    fun onViewEvent(viewEvent: SearchViewEvent) {
        when (viewEvent) {
            is SearchViewEvent.RestoreQuery -> {
                emitToolbarState(
                    state = tabState,
                    value = SearchToolbarState.SearchQuery(currentQuery),
                )
            }
            is SearchViewEvent.QueryChanged -> {
                viewModelScope.launch {
                    queryFlow.emit(viewEvent.keyword)
                }
            }
        }
    }

    private inner class QueryCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            emitToolbarState(
                state = tabState,
                value = SearchToolbarState.SearchQuery(value),
            )
            // This is updated only after the debounce, so a restore during typing republishes the
            // previous settled query, not the pending one.
            currentQuery = value
        }
    }

    private fun emitToolbarState(
        state: MutableStateFlow<SearchToolbarState?>,
        value: SearchToolbarState,
    ) {
        // A StateFlow does not re-emit a value equal to its current one.
        state.value = value
    }

    private companion object {
        // Milliseconds
        const val QUERY_DEBOUNCE_TIME = 400L
    }
}
