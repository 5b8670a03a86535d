package com.torvera.android.user.mylibrary.search

import androidx.compose.animation.AnimatedVisibility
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
import com.torvera.android.app.mylibrary.component.FilterContent
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.searchBarPlaceholderText
import com.torvera.android.user.mylibrary.search.ViewEvent.OnAllObvoZoClicked
import com.torvera.android.user.mylibrary.search.ViewEvent.OnClearRecipeFilterClicked
import com.torvera.android.user.mylibrary.search.ViewEvent.OnRecipeFilterClicked
import com.torvera.android.user.mylibrary.search.ViewEvent.OnSecondaryRecipeFilterClicked
import com.torvera.android.user.mylibrary.search.ViewState.ErrorState
import com.torvera.android.user.mylibrary.search.ViewState.IdleState
import com.torvera.android.user.mylibrary.search.ViewState.LoadingState
import mylibrary.search.items.MyLibrarySearchHistoryTopSection
import com.torvera.android.user.mylibrary.search.items.SearchHistoryIdleContent
import mylibrary.search.RemoveSearchHistoryPromptDialog
import kotlinx.coroutines.launch

/**
 * Search history screen: a search bar with recipe filters on top, and past queries and suggestions
 * below. Searches are reported through onClickSearch together with the primary and secondary
 * filters.
 */
@Composable
fun MyLibrarySearchHistoryScreen(
    initialQuery: String,
    viewModel: MyLibrarySearchHistoryViewModel,
    onClickSearch: (String, MyLibraryFilter?, MyLibraryFilter?) -> Unit,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Holds the entry picked by a long press. A non-null value opens the removal dialog. It uses
    // remember, so the value is lost on configuration change.
    val selectedHistory = remember { mutableStateOf<MyLibrarySearchHistory?>(null) }
    val scope = rememberCoroutineScope()

    // The secondary filter takes precedence for the placeholder. Loading and error states show an
    // empty placeholder.
    val searchBarText = when (val state = viewState) {
        is IdleState -> searchBarPlaceholderText(state.selectedSecondaryRecipeFilter ?: state.selectedRecipeFilter)
        LoadingState, ErrorState -> ""
    }

    Column(
        modifier = modifier
    ) {
        MyLibrarySearchHistoryTopSection(
            initialQuery = initialQuery,
            searchBarText = searchBarText,
            onSearchQuery = { query ->
                // The query is saved before the search is opened with the filters selected at click time
                when (val currentState = viewState) {
                    is IdleState -> {
                        // The scope is tied to this composition, so leaving the screen cancels a
                        // pending save, and onClickSearch is then not called either.
                        scope.launch {
                            viewModel.saveQuery(query)
                            onClickSearch(
                                query,
                                currentState.selectedRecipeFilter,
                                currentState.selectedSecondaryRecipeFilter
                            )
                        }
                    }

                    // Search submissions are ignored until the state is IdleState, because the
                    // filters are not known yet.
                    ErrorState, LoadingState -> {}
                }
            },
            onClickBack = onClickBack,
            content = {
                when (val state = viewState) {
                    is IdleState -> {
                        FilterContent(
                            recipeFilters = state.recipeFilters,
                            selectedRecipeFilter = state.selectedRecipeFilter,
                            selectedSecondaryRecipeFilter = state.selectedSecondaryRecipeFilter,
                            onFilterSelected = { filter ->
                                viewModel.onViewEvent(OnRecipeFilterClicked(filter))
                            },
                            onSecondaryFilterSelected = { filter ->
                                viewModel.onViewEvent(OnSecondaryRecipeFilterClicked(filter))
                            },
                            onClearFilter = {
                                viewModel.onViewEvent(OnClearRecipeFilterClicked)
                            },
                            onClearHistory = {
                                viewModel.onViewEvent(OnAllObvoZoClicked)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp, bottom = 16.dp)
                        )
                    }

                    ErrorState, LoadingState -> {}
                }
            },
            onQueryChanged = { query ->
                viewModel.updateQuery(query)
            },
            modifier = Modifier.fillMaxWidth()
        )
        // Takes the height left below the top section.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // History content is shown only in IdleState. Loading and error states leave this area
            // blank.
            AnimatedVisibility(
                visible = viewState is IdleState,
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                when (val state = viewState) {
                    is IdleState -> {
                        // Tapping a history entry opens the search directly without calling
                        // saveQuery, unlike a typed query.
                        SearchHistoryIdleContent(
                            query = state.query,
                            histories = state.histories,
                            suggestions = state.suggestions,
                            onHistoryClick = { history ->
                                onClickSearch(
                                    history.query,
                                    state.selectedRecipeFilter,
                                    state.selectedSecondaryRecipeFilter
                                )
                            },
                            onHistoryLongClick = { history ->
                                selectedHistory.value = history
                            },
                            modifier = Modifier
                                .fillMaxSize()
                        )
                    }

                    ErrorState, LoadingState -> {}
                }
            }
        }
    }
    // The dialog stays visible while a history entry is held. Confirm clears it at once, without
    // waiting for the deletion coroutine to finish.
    selectedHistory.value?.let { history ->
        RemoveSearchHistoryPromptDialog(
            history = history,
            onConfirm = {
                scope.launch {
                    // Deletion runs before fetch so the reloaded list no longer contains the
                    // removed entry.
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
