/*
 * Backs the search-history screen. It loads saved queries from the repository into a StateFlow
 * that is Loading, Idle or Error, and narrows them to suggestions as the query changes. It also
 * tracks a primary recipe filter and an optional secondary one. Screen actions come through
 * onViewEvent, which edits the Idle state, reloads the filters or sends navigation events on a
 * channel. Saving and deleting queries write to the repository but leave the state alone, so fetch
 * must run again to show those changes.
 */
package com.torvera.android.user.mylibrary.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.mylibrary.MyLibrarySearchHistoryRepository
import app.mylibrary2.MyLibraryRecipeFilterUseCase
import app.search6.WordPrefixSearch.containsWordPrefix
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory
import mylibrary.analytics.MyLibraryAnalytics
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.toRecipeFilterFromLibraryFilter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class MyLibrarySearchHistoryViewModel(
    private val initialSearchQuery: String,
    private val initialSelectedRecipeFilter: MyLibraryFilter,
    private val initialSelectedSecondaryRecipeFilter: MyLibraryFilter?,
    private val initialRecipeFilters: List<MyLibraryFilter>,
    private val myLibrarySearchHistoryRepository: MyLibrarySearchHistoryRepository,
    private val myLibraryRecipeFilterUseCase: MyLibraryRecipeFilterUseCase,
    private val analytics: MyLibraryAnalytics,
    private val findMethod: LegacyFindMethod?
) : ViewModel() {

    /**
     * Starts as Loading, but refreshRecipeFilter also sets Loading, so Loading does not only mean
     * the first load.
     */
    private val viewStateMutable = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = viewStateMutable.asStateFlow()

    /**
     * Buffered so that trySend in onViewEvent never suspends. receiveAsFlow gives each event to a
     * single collector.
     */
    private val viewEventsChannel = Channel<MyLibrarySearchSideEffect>(Channel.BUFFERED)
    val viewEvents: Flow<MyLibrarySearchSideEffect> = viewEventsChannel.receiveAsFlow()

    init {
        // Loads history as soon as the view model is created, which first moves the state out of
        // Loading.
        fetch()
    }

    fun fetch() {
        viewModelScope.launch {
            // A repository failure is caught and becomes Error instead of cancelling the
            // coroutine.
            val newState = suspendRunCatching { myLibrarySearchHistoryRepository.getSearchHistory() }
                .fold(
                    onSuccess = { searchHistories ->
                        val currentViewState = viewState.value
                        // The first load applies the initial query and filters
                        if (currentViewState is ViewState.Loading) {
                            ViewState.Idle(
                                histories = searchHistories,
                                suggestions = searchHistories.filter {
                                    it.query.containsWordPrefix(initialSearchQuery)
                                },
                                recipeFilters = initialRecipeFilters,
                                selectedRecipeFilter = initialSelectedRecipeFilter,
                                selectedSecondaryRecipeFilter = initialSelectedSecondaryRecipeFilter,
                                query = initialSearchQuery
                            ).also {
                                // Logged only on the Loading path, with the initial query and the
                                // queries of the matching suggestions.
                                analytics.logSearchHistoryShow(initialSearchQuery, it.suggestions.map { it.query }, findMethod)
                            }
                        } else {
                            // A reload from Idle keeps the chosen filters, while a reload from
                            // Error falls back to the initial ones.
                            val selectedRecipeFilter = if (currentViewState is ViewState.Idle) {
                                currentViewState.selectedRecipeFilter
                            } else {
                                initialSelectedRecipeFilter
                            }
                            val selectedSecondaryRecipeFilter = if (currentViewState is ViewState.Idle) {
                                // If no secondary filter is selected, the reload leaves it empty
                                // rather than falling back to the initial one.
                                currentViewState.selectedSecondaryRecipeFilter
                            } else {
                                initialSelectedSecondaryRecipeFilter
                            }
                            // Query and suggestions take their defaults, so a reload clears the
                            // query and shows every history. recipeFilters also returns to the
                            // initial list, even after refreshRecipeFilter replaced it.
                            ViewState.Idle(
                                histories = searchHistories,
                                recipeFilters = initialRecipeFilters,
                                selectedRecipeFilter = selectedRecipeFilter,
                                selectedSecondaryRecipeFilter = selectedSecondaryRecipeFilter
                            )
                        }
                    },
                    onFailure = {
                        ViewState.Error
                    }
                )

            viewStateMutable.value = newState
        }
    }

    private fun refreshRecipeFilter() {
        viewModelScope.launch {
            // The snapshot is taken before Loading is set, and the final copy is built from it, so
            // the query and histories survive the refresh.
            val idleState = viewStateMutable.value as? ViewState.Idle ?: return@launch

            // While Loading, every handler that needs Idle does nothing.
            viewStateMutable.value = ViewState.Loading

            val recipeFilters = myLibraryRecipeFilterUseCase.execute()
            // Resets the selection: the primary filter becomes the default and the secondary is
            // cleared.
            viewStateMutable.value = idleState.copy(recipeFilters = recipeFilters, selectedRecipeFilter = MyLibraryFilter.defaultFilter(), selectedSecondaryRecipeFilter = null)
        }
    }

    fun onViewEvent(viewEvent: SearchAction) {
        when (viewEvent) {
            SearchAction.OnClearRecipeFilterClicked -> {
                analytics.logSearchHistoryFilterClick(MyLibraryFilter.defaultFilter(), findMethod)
                refreshRecipeFilter()
            }

            is SearchAction.OnRecipeFilterClicked -> {
                // Logged before the Idle check, so the click is recorded even when the state does
                // not change.
                analytics.logSearchHistoryFilterClick(viewEvent.newFilter, findMethod)
                val currentViewState = (viewStateMutable.value as? ViewState.Idle) ?: return
                viewStateMutable.value = currentViewState.copy(
                    selectedRecipeFilter = viewEvent.newFilter
                )
            }

            is SearchAction.OnSecondaryRecipeFilterClicked -> {
                analytics.logSearchHistoryFilterClick(viewEvent.secondaryFilter, findMethod)
                val currentViewState = (viewStateMutable.value as? ViewState.Idle) ?: return

                // Works as a toggle. With no secondary filter selected, the clicked one is
                // selected. With any selected, it is cleared even if a different one was clicked.
                // Example: with A selected, clicking B gives null.
                viewStateMutable.value = currentViewState.copy(
                    selectedSecondaryRecipeFilter = if (currentViewState.selectedSecondaryRecipeFilter == null) viewEvent.secondaryFilter else null
                )
            }

            SearchAction.OnAllObvoZoClicked -> {
                analytics.logViewAllObvoZoClickFromSearchHistory()
                // The trySend result is ignored, so the event is lost if the buffer is full.
                viewEventsChannel.trySend(MyLibrarySearchSideEffect.NavigateToObvoZoScreen)
            }

            SearchAction.OnBookmarkFolderUpdated -> { refreshRecipeFilter() }

            is SearchAction.OnLibraryFilterSelected -> {
                val currentViewState = (viewStateMutable.value as? ViewState.Idle) ?: return

                viewStateMutable.value = currentViewState.copy(
                    selectedRecipeFilter = viewEvent.libraryFilter.toRecipeFilterFromLibraryFilter()
                )
            }
        }
    }

    /**
     * Runs in the caller's coroutine. Blank queries are not stored, and histories in the state
     * stay unchanged until fetch runs.
     */
    suspend fun saveQuery(query: String) {
        if (query.isNotBlank()) {
            myLibrarySearchHistoryRepository.addOrUpdateQuery(query)
        }
    }

    fun updateQuery(query: String) {
        viewModelScope.launch {
            val currentViewState = (viewState.value as? ViewState.Idle) ?: return@launch
            // Always filters the full histories, not the previous suggestions, so a shorter query
            // widens the list again.
            val suggestions = currentViewState.histories.filter {
                it.query.containsWordPrefix(query)
            }

            viewStateMutable.value = currentViewState.copy(
                suggestions = suggestions,
                query = query
            )
        }
    }

    /**
     * Logs before removing, so the click is logged even if removal fails.
     */
    suspend fun deleteHistory(item: MyLibrarySearchHistory) {
        analytics.logSearchHistoryRemoveItemClick(item.query, findMethod)
        myLibrarySearchHistoryRepository.removeSearchHistory(item)
    }
}
