/*
 * Keeps the filter-history screen's view state and emits one-off navigation results. The state
 * starts with the histories the repository returns for an empty query, read once at construction.
 * onViewEvent runs each view event in viewModelScope. Deleting an entry only writes to the
 * repository. A click or a submitted query is saved first and then sent back as a
 * NavigateBackWithResult. A query change only updates the query in the state.
 */
package com.torvera.android.search.filterhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import filters.toKeywordList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.filterhistory.SearchFilterHistoryRepository
import search.filterhistory2.SearchFilterHistoryViewState

class SearchFilterHistoryViewModel(
    private val repository: SearchFilterHistoryRepository
) : ViewModel() {

    private val mutableState: MutableStateFlow<SearchFilterHistoryViewState> = MutableStateFlow(
        SearchFilterHistoryViewState(
            keywords = repository.getSearchFilterHistories(""),
            query = ""
        )
    )
    val state: StateFlow<SearchFilterHistoryViewState> = mutableState.asStateFlow()

    /**
     * Without replay or buffer, emit waits for current collectors, and an event emitted while
     * nothing collects is lost.
     */
    private val mutableEvents: MutableSharedFlow<FilterHistoryEvent> = MutableSharedFlow()
    val events: SharedFlow<FilterHistoryEvent> = mutableEvents.asSharedFlow()

    fun onViewEvent(viewEvent: SearchFilterHistoryViewEvent) {
        when (viewEvent) {
            is SearchFilterHistoryViewEvent.HistoryDeleted -> viewModelScope.launch {
                repository.removeSearchFilter(viewEvent.keyword)
            }
            is SearchFilterHistoryViewEvent.HistoryItemClicked -> viewModelScope.launch {
                repository.addOrUpdateSearchFilter(viewEvent.keyword)
                // The result is emitted only after the save returns, so the screen navigates back
                // after the history is updated.
                mutableEvents.emit(FilterHistoryEvent.NavigateBackWithResult(listOf(viewEvent.keyword)))
            }
            is SearchFilterHistoryViewEvent.SearchQuerySubmitted -> {
                // The text is parsed once, so the saved list and the returned list are the same
                // object.
                val filters = viewEvent.keyword.toKeywordList()
                viewModelScope.launch {
                    repository.addOrUpdateSearchFilterList(filters)
                    mutableEvents.emit(FilterHistoryEvent.NavigateBackWithResult(filters))
                }
            }
            is SearchFilterHistoryViewEvent.SearchQueryChanged -> viewModelScope.launch {
                // update applies the copy atomically, so a concurrent change to other fields is
                // not overwritten.
                mutableState.update { state -> state.copy(query = viewEvent.query) }
            }
        }
    }
}
