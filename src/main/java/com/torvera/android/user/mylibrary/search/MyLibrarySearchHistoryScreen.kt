/*
 * Shows the search history screen: a top section with the search bar and filter chips, a fading
 * body listing past queries and suggestions, and a dialog that confirms removing one history
 * entry. Everything drawn comes from the view model's viewState flow. Only the Idle state shows
 * filters and history; Loading and Error leave those slots and the placeholder empty. User input
 * goes back to the view model as SearchAction events for filter clicks, as direct calls to
 * updateQuery, saveQuery, deleteHistory and fetch, or through onClickSearch with the query and
 * both selected filters. The entry picked for removal is kept in local remembered state, and the
 * dialog is shown while that state is non-null.
 */
package com.torvera.android.user.mylibrary.search

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mylibrary.component.MyLibraryFilterContent
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.searchBarPlaceholderText
import com.torvera.android.user.mylibrary.search.SearchAction.OnAllObvoZoClicked
import com.torvera.android.user.mylibrary.search.SearchAction.OnClearRecipeFilterClicked
import com.torvera.android.user.mylibrary.search.SearchAction.OnRecipeFilterClicked
import com.torvera.android.user.mylibrary.search.SearchAction.OnSecondaryRecipeFilterClicked
import mylibrary.search.items.MyLibrarySearchHistoryTopSection
import mylibrary.search.items.MyLibrarySearchHistoryIdleContent
import mylibrary.search.MyLibraryRemoveSearchHistoryPromptDialog
import kotlinx.coroutines.launch

/**
 * onClickSearch gets the query, then the primary filter, then the secondary filter, and either
 * filter may be null.
 */
@Composable
internal fun MyLibrarySearchHistoryScreen(
    initialQuery: String,
    viewModel: MyLibrarySearchHistoryViewModel,
    onClickSearch: (String, MyLibraryFilter?, MyLibraryFilter?) -> Unit,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen keeps the last emitted
    // state until collection resumes.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Held with remember rather than rememberSaveable, so a selection survives recomposition but
    // not recreation of the screen.
    val selectedHistory = remember { mutableStateOf<MyLibrarySearchHistory?>(null) }
    val scope = rememberCoroutineScope()

    // The secondary filter takes precedence for the placeholder. With both filters set, the
    // secondary one is used. With neither set, searchBarPlaceholderText receives null.
    val searchBarText = when (val state = viewState) {
        is ViewState.Idle -> searchBarPlaceholderText(state.selectedSecondaryRecipeFilter ?: state.selectedRecipeFilter)
        ViewState.Loading, ViewState.Error -> ""
    }

    Column(
        modifier = modifier
    ) {
        MyLibrarySearchHistoryTopSection(
            searchQuery = initialQuery,
            placeholderText = searchBarText,
            onClickSearch = { query ->
                // The query is saved before the search is opened with the filters selected at click time
                when (val currentState = viewState) {
                    is ViewState.Idle -> {
                        // Both calls run in one coroutine, so onClickSearch fires only after the
                        // suspending saveQuery returns. If saveQuery throws, the search is not
                        // opened. The scope is cancelled when this composable leaves composition.
                        scope.launch {
                            viewModel.saveQuery(query)
                            onClickSearch(
                                query,
                                currentState.selectedRecipeFilter,
                                currentState.selectedSecondaryRecipeFilter
                            )
                        }
                    }

                    // Search submissions are ignored until the state is ViewState.Idle, because the
                    // filters are not known yet.
                    ViewState.Error, ViewState.Loading -> {}
                }
            },
            onClickBack = onClickBack,
            content = {
                when (val state = viewState) {
                    is ViewState.Idle -> {
                        // The chips only mirror viewState. A selection change appears after the
                        // view model emits a new Idle state with the updated filters.
                        MyLibraryFilterContent(
                            filters = state.recipeFilters,
                            selectedFilter = state.selectedRecipeFilter,
                            secondaryFilter = state.selectedSecondaryRecipeFilter,
                            onFilterSelected = { filter ->
                                viewModel.onViewEvent(OnRecipeFilterClicked(filter))
                            },
                            onSecondaryFilterClicked = { filter ->
                                viewModel.onViewEvent(OnSecondaryRecipeFilterClicked(filter))
                            },
                            onClearFilterButtonClicked = {
                                viewModel.onViewEvent(OnClearRecipeFilterClicked)
                            },
                            onAllObvoZoClicked = {
                                viewModel.onViewEvent(OnAllObvoZoClicked)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp, bottom = 16.dp)
                        )
                    }

                    ViewState.Error, ViewState.Loading -> {}
                }
            },
            onSearchQueryChanged = { query ->
                viewModel.updateQuery(query)
            },
            modifier = Modifier.fillMaxWidth()
        )
        // weight(1f) gives the body all the height left in the Column after the top section.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // The inner when reads the current state, so during the fade-out after leaving Idle it
            // already renders nothing.
            androidx.compose.animation.AnimatedVisibility(
                visible = viewState is ViewState.Idle,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                when (val state = viewState) {
                    is ViewState.Idle -> {
                        // Tapping a history entry reruns its stored query with the current filters
                        // and does not call saveQuery, unlike submitting from the search bar.
                        // Tapping remove only records the entry; nothing is deleted until the
                        // dialog is confirmed.
                        MyLibrarySearchHistoryIdleContent(
                            searchQuery = state.query,
                            histories = state.histories,
                            suggestions = state.suggestions,
                            onClickHistory = { history ->
                                onClickSearch(
                                    history.query,
                                    state.selectedRecipeFilter,
                                    state.selectedSecondaryRecipeFilter
                                )
                            },
                            onClickRemoveHistory = { history ->
                                selectedHistory.value = history
                            },
                            modifier = Modifier
                                .fillMaxSize()
                        )
                    }

                    ViewState.Error, ViewState.Loading -> {}
                }
            }
        }
    }
    // Confirming clears the selection right away, so the dialog closes without waiting for the
    // delete coroutine to finish.
    selectedHistory.value?.let { history ->
        MyLibraryRemoveSearchHistoryPromptDialog(
            searchHistory = history,
            onConfirmButtonClick = {
                scope.launch {
                    // fetch runs only after deleteHistory returns in the same coroutine, so the
                    // refreshed list reflects the removal. If deleteHistory throws, no refetch
                    // happens.
                    viewModel.deleteHistory(history)
                    viewModel.fetch()
                }
                selectedHistory.value = null
            },
            onDismiss = {
                selectedHistory.value = null
            }
        )
    }
}
