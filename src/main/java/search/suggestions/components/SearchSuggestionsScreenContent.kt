/*
 * Hosts the search suggestions screen: a scaffold with a search top bar and the suggestions list,
 * both fed from the view model's UI state and hint flows. Top bar callbacks become trimmed view
 * model events or a back navigation. Delete requests arrive on the view model's event flow and are
 * held in local state. While one is held, a confirmation dialog is shown until it is confirmed or
 * dismissed. State objects are passed down unread, so each child composable reads .value itself
 * and only those readers recompose on change.
 */
package search.suggestions.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.mise.compose.AppTheme2
import app.mise.compose.MiseAlertDialog
import app.search5.MiseSearchTopAppBar
import app.ui.extensions.resolveText
import com.torvera.android.entity.Text
import com.torvera.android.entity.search.SearchQueryParams
import ui.compose.utils.adaptiveScaffoldWindowInset
import resources.R
import search.SearchHistoryAction
import search.SearchSuggestionsEvent
import search.SearchSuggestionsViewState
import search2.SearchSuggestionsViewModel

@Composable
internal fun SearchSuggestionsScreenContent(
    viewModel: SearchSuggestionsViewModel,
    queryParams: SearchQueryParams,
    navController: NavController,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
) {
    // Collection runs only while the lifecycle is at least STARTED, so no UI state is gathered
    // while the screen is in the background.
    val suggestionsState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val searchBarHint = viewModel.hintTextFlow.collectAsStateWithLifecycle()
    // Holds the pending deletion, or null when no dialog should show. Plain remember keeps it
    // across recompositions but not across configuration changes.
    val itemToDelete = remember { mutableStateOf<SearchHistoryAction.DeleteQueryFromHistory?>(null) }

    // A delete request from the view model opens the confirmation dialog below
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so collection restarts only if a different instance is passed
        // in, and it stops when this composable leaves composition.
        viewModel.eventFlow.collect {
            when (it) {
                is SearchHistoryAction.DeleteQueryFromHistory -> writeSelectedItem(itemToDelete, it)
            }
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            SuggestionsPanel(queryParams, context, viewModel, navController, searchBarHint, suggestionsState)
        },
        containerColor = AppTheme2.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset(PaddingValues(0.dp)),
    ) { padding ->
        SuggestionsListContent(viewModel, suggestionsState, padding)
    }

    // The dialog exists only while a pending item is set, and its message embeds the query to
    // delete. Confirming sends the delete confirmation. Dismissing clears the pending item, which
    // removes the dialog on the next recomposition.
    readSelectedItem(itemToDelete)?.let { item ->
        MiseAlertDialog(
            message = stringResource(R.string.delete_past_query_message, item.queryToDelete),
            positiveText = stringResource(R.string.delete_past_query_confirm),
            negativeText = stringResource(R.string.delete_past_query_dismiss),
            onPositive = { submitItemSelection(viewModel, item) },
            onDismissRequest = { clearSelectedItem(itemToDelete) }
        )
    }
}

/**
 * These readers and the writer below wrap State access. Reading .value inside a composable
 * subscribes that composable to later changes of the state.
 */
private fun readUiState(state: State<SearchSuggestionsViewState>): SearchSuggestionsViewState = state.value

private fun readHeaderText(state: State<Text>): Text = state.value

private fun readSelectedItem(state: MutableState<SearchHistoryAction.DeleteQueryFromHistory?>): SearchHistoryAction.DeleteQueryFromHistory? = state.value

private fun writeSelectedItem(state: MutableState<SearchHistoryAction.DeleteQueryFromHistory?>, item: SearchHistoryAction.DeleteQueryFromHistory?) {
    state.value = item
}

@Composable
private fun SuggestionsPanel(
    queryParams: SearchQueryParams,
    context: Context,
    viewModel: SearchSuggestionsViewModel,
    navController: NavController,
    hintText: State<Text>,
    suggestionsState: State<SearchSuggestionsViewState>,
) {
    MiseSearchTopAppBar(
        onSearchQueryChanged = { submitSearchQuery(viewModel, it) },
        onClickBack = { popBack(navController) },
        onClickSearch = { submitTypedQuery(viewModel, it) },
        onClickFilter = { requestClearHistory(viewModel) },
        hasUnreadFilters = readUiState(suggestionsState).isBadgeVisible,
        showFilterButton = readUiState(suggestionsState).isFiltersEnabled,
        searchQuery = queryParams.query,
        hintText = context.resolveText(readHeaderText(hintText)),
    )
}

private fun submitTypedQuery(viewModel: SearchSuggestionsViewModel, it: String) {
    // Trims the submitted text, so "  shoes " is sent as "shoes"; input of only spaces arrives as
    // an empty string.
    viewModel.onEvent(SearchSuggestionsEvent.OnSearchQuerySubmitted(it.trim()))
}

private fun popBack(navController: NavController) {
    navController.popBackStack()
}

private fun submitSearchQuery(viewModel: SearchSuggestionsViewModel, it: String) {
    // Each text change is trimmed too, so typing a trailing space after "shoes" sends the same
    // "shoes" query again.
    viewModel.onEvent(SearchSuggestionsEvent.OnQueryTextChanged(it.trim()))
}

private fun requestClearHistory(viewModel: SearchSuggestionsViewModel) {
    viewModel.onEvent(SearchSuggestionsEvent.OnSearchFilterActionClicked)
}

@Composable
private fun SuggestionsListContent(
    viewModel: SearchSuggestionsViewModel,
    suggestionsState: State<SearchSuggestionsViewState>,
    padding: PaddingValues,
) {
    // The Scaffold's inner padding keeps the list below the top bar.
    Box(modifier = Modifier.padding(padding)) {
        // The view model itself serves as the list's event listener, so item clicks and delete
        // requests go straight to it.
        SearchSuggestionsListContent(
            items = readUiState(suggestionsState).suggestions,
            viewEventListener = viewModel,
        )
    }
}

/**
 * Copies input, query and position from the pending request into the confirmation event without
 * changing them.
 */
private fun submitItemSelection(viewModel: SearchSuggestionsViewModel, item: SearchHistoryAction.DeleteQueryFromHistory) {
    viewModel.onEvent(
        SearchSuggestionsEvent.OnPastQueryDeleteConfirmed(
            searchBarInput = item.searchBarInput,
            queryToDelete = item.queryToDelete,
            position = item.position
        )
    )
}

private fun clearSelectedItem(selectedItemToDelete: MutableState<SearchHistoryAction.DeleteQueryFromHistory?>) {
    // Writing null makes readSelectedItem return null, so the dialog is no longer composed.
    writeSelectedItem(selectedItemToDelete, null)
}
