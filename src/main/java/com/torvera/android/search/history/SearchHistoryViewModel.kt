/*
 * Loads the search history into a state flow and turns view and dialog events into one-shot
 * actions sent through a buffered channel. On creation, loadData shows Loading, reads the local
 * history at once and starts a repository sync that re-reads the local list when it succeeds, so
 * the screen can update twice. Deletions set Loading, wait for any running sync (single items
 * only), call the repository, and on failure send RetryLoad. A successful deletion is recorded in
 * the saved state, so the clear-history event also emits RefreshSearchHome.
 */
package com.torvera.android.search.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.search.DeleteAllHistoricalSuggestionsLog
import app.actions.RefreshSearchHome
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.search6.PastQueryEntity
import app.search6.SearchHistoryRepository
import searchhistory.SearchHistoryEventHandler
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.mobile.kmp.SearchLog
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class SearchHistoryViewModel(
    private val savedState: SavedStateHandle,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val eventPipelines: EventPipelines,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), SearchHistoryEventHandler {

    /**
     * Starts as Loading. Only this class writes it; the view reads the read-only state.
     */
    private val mutableState: MutableStateFlow<SearchHistoryState> = MutableStateFlow(SearchHistoryState.Loading)
    val state: StateFlow<SearchHistoryState> = mutableState

    /**
     * Buffered, so trySend from the event handlers never suspends. Each action goes to one
     * collector only, and actions sent while no one collects wait in the buffer. Once the buffer
     * is full, trySend fails and the result is ignored.
     */
    private val eventChannel = Channel<SearchHistoryAction>(Channel.BUFFERED)
    val events: Flow<SearchHistoryAction> = eventChannel.receiveAsFlow()

    /**
     * Only the latest local read is kept, so a new read can cancel the previous one. syncJob is
     * joined by removeSearchHistoryItem before it deletes.
     */
    private var loadLocalHistoryJob: Job? = null
    private var syncJob: Job? = null
    /**
     * Makes historicalSuggestionShow log once per view model, on the first successful local read,
     * even though reads repeat after syncs and deletions.
     */
    private var hasLoggedHistorySuggestionsShow = false

    /**
     * Yields an empty list while the state is Loading, Empty or Error.
     */
    private val currentItems get() = (state.value as? SearchHistoryState.Success)?.queryEntities ?: emptyList()

    // Kept in the saved state so the search home is refreshed when leaving after a deletion.
    private var hasDeleteActionBeenPerformed: Boolean
        get() = savedState.get(KEY) ?: false
        set(value) {
            savedState[KEY] = value
        }

    init {
        loadData()
    }

    /**
     * Called at init, after a single delete and on OnDismissed. Each call reassigns syncJob
     * without cancelling an earlier sync, which keeps running.
     */
    private fun loadData() {
        mutableState.value = SearchHistoryState.Loading
        loadSearchHistoryLocal()
        syncJob = viewModelScope.launch(dispatchers) {
            // The sync result itself is unused. On success only the local store is re-read; on
            // failure the error is only logged and the state from the local read stays.
            suspendRunCatching {
                searchHistoryRepository.getSearchHistory()
            }.onSuccess { loadSearchHistoryLocal() }
                .onFailure { error -> logger.onError(error) }
        }
    }

    private fun loadSearchHistoryLocal() {
        // Cancelling the earlier read keeps a slower, older read from overwriting a newer result.
        loadLocalHistoryJob?.cancel()
        loadLocalHistoryJob = viewModelScope.launch(dispatchers) {
            suspendRunCatching {
                searchHistoryRepository.getRecentLocalSearchesLarge()
            }.onSuccess { items ->
                if (items.isNotEmpty()) mutableState.value = SearchHistoryState.Success(items)
                else mutableState.value = SearchHistoryState.Empty
                if (!hasLoggedHistorySuggestionsShow) {
                    hasLoggedHistorySuggestionsShow = true
                    // The logged value joins the queries with commas: items "a" and "b" are logged
                    // as "a,b".
                    analytics.log(SearchLog.historicalSuggestionShow(items.joinToString(",") { it.query }))
                }
            }.onFailure { error ->
                logger.onError(error)
                mutableState.value = SearchHistoryState.Error
            }
        }
    }

    private fun removeAllSearchHistoryItems() {
        // Captured before the state becomes Loading, because currentItems reads the state and
        // would be empty afterwards.
        val itemsToRemove = currentItems.map { item -> item.query }
        mutableState.value = SearchHistoryState.Loading
        viewModelScope.launch {
            suspendRunCatching {
                searchHistoryRepository.removeAllSearchHistoryItems()
            }.onSuccess {
                analytics.log(DeleteAllHistoricalSuggestionsLog(itemsToRemove))
                hasDeleteActionBeenPerformed = true
                mutableState.value = SearchHistoryState.Empty
            }.onFailure { error ->
                logger.onError(error)
                // On failure the state stays Loading; the view is asked to retry through RetryLoad
                // instead.
                eventChannel.trySend(SearchHistoryAction.RetryLoad)
            }
        }
    }

    private fun removeSearchHistoryItem(searchHistoryItem: PastQueryEntity, position: Int) {
        mutableState.value = SearchHistoryState.Loading
        viewModelScope.launch {
            // A sync still running writes the server's list over the local one: the delete waits for it, so that the
            // sync's older list does not bring the deleted query back.
            syncJob?.join()
            suspendRunCatching {
                searchHistoryRepository.removeSearchHistoryItem(searchHistoryItem)
            }.onSuccess {
                // Position is zero-based and is logged one-based, so the first row (position 0) is
                // logged as "1".
                analytics.log(SearchLog.historicalSuggestionDelete(searchHistoryItem.query, (position + 1).toString()))
                hasDeleteActionBeenPerformed = true
                // Reloads and resyncs instead of dropping the item from the current list, so the
                // list shown comes from the repository.
                loadData()
            }.onFailure { error ->
                logger.onError(error)
                eventChannel.trySend(SearchHistoryAction.RetryLoad)
            }
        }
    }

    override fun onViewEvent(viewEvent: SearchHistoryEvent) {
        when (viewEvent) {
            is SearchHistoryEvent.OnDeleteClicked -> eventChannel.trySend(
                SearchHistoryAction.OnDeleteSearchHistoryItemRequested(
                    searchHistoryItem = viewEvent.searchHistoryItem,
                    position = viewEvent.position
                )
            )
            is SearchHistoryEvent.OnItemClicked -> {
                analytics.log(SearchLog.historicalSuggestionClick(viewEvent.searchHistoryItem.query, (viewEvent.position + 1).toString()))
                eventChannel.trySend(
                    SearchHistoryAction.LaunchSearchResult(
                        searchParams = SearchQueryParams(
                            query = viewEvent.searchHistoryItem.query,
                            findMethod = FindMethod.UNKNOWN,
                            suggestionPosition = viewEvent.position
                        )
                    )
                )
            }
        }
    }

    fun onViewEvent(viewEvent: SearchHistoryDialogEvent) {
        when (viewEvent) {
            SearchHistoryDialogEvent.OnDismissDialog -> eventChannel.trySend(
                SearchHistoryAction.ShowClearHistoryDialog
            )
            SearchHistoryDialogEvent.OnCancelClicked -> removeAllSearchHistoryItems()
            is SearchHistoryDialogEvent.OnConfirmDeleteSearchHistoryItemClicked -> removeSearchHistoryItem(
                searchHistoryItem = viewEvent.searchHistoryItem,
                position = viewEvent.position
            )
            SearchHistoryDialogEvent.OnDismissed -> loadData()
            SearchHistoryDialogEvent.OnClearHistoryClicked -> {
                // Emits the refresh only if some delete succeeded, including one recorded in a
                // restored saved state. The emit runs in its own coroutine because it can suspend,
                // so NavigateUp is sent without waiting for it.
                if (hasDeleteActionBeenPerformed) {
                    viewModelScope.launch {
                        eventPipelines.recipeEvents.emit(RefreshSearchHome())
                    }
                }
                eventChannel.trySend(SearchHistoryAction.NavigateUp)
            }
        }
    }

    companion object {
        /**
         * Saved-state key for hasDeleteActionBeenPerformed. Changing it makes a restored state
         * lose the flag.
         */
        private const val KEY = "delete_action_executed"
    }
}
