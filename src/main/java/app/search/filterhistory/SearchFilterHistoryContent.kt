/*
 * Shows saved search history entries under a search field and turns typing, submitting, tapping
 * and deleting into view events for the view model. The view model's state supplies the current
 * query and a flow of keywords. Every entry stays in the list, and entries whose query does not
 * start with the current query fade out. Deleting takes two steps: the delete button stores the
 * entry locally, which opens a confirmation dialog, and only confirming sends the delete event.
 */
package app.search.filterhistory

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.AppTheme2
import app.search5.MiseTopAppBar
import app.search5.MiseSearchField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.search.filterhistory.SearchFilterHistory
import com.torvera.android.search.filterhistory.SearchFilterHistoryViewEvent
import com.torvera.android.search.filterhistory.SearchFilterHistoryViewModel
import ui.compose.utils.adaptiveScaffoldWindowInset
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchFilterHistoryContent(
    viewModel: SearchFilterHistoryViewModel,
    onNavigateBackClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the entry waiting for delete confirmation; null means no dialog is shown.
    val (selectedHistory, selectHistory) = remember { mutableStateOf<SearchFilterHistory?>(null) }
    // Tied to this composition, so a launched deletion is cancelled if the screen leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = modifier,
        topBar = {
            MiseTopAppBar(
                title = {
                    MiseSearchField(
                        modifier = Modifier.fillMaxWidth(),
                        query = "",
                        placeholder = stringResource(R.string.search_hint),
                        onSearchQueryChanged = { searchQuery ->
                            if (searchQuery.isBlank()) {
                                // Blank includes whitespace-only text, so typing "  " leaves the
                                // screen instead of sending a query.
                                onNavigateBackClicked()
                            } else {
                                viewModel.onViewEvent(SearchFilterHistoryViewEvent.SearchQueryChanged(searchQuery))
                            }
                        },
                        onClickSearch = { searchQuery ->
                            viewModel.onViewEvent(SearchFilterHistoryViewEvent.SearchQuerySubmitted(searchQuery))
                        },
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBackClicked) {
                        Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
                    }
                },
                windowInsets = adaptiveScaffoldWindowInset(PaddingValues(0.dp)),
            )
        },
        content = { innerPadding ->
            val state by viewModel.state.collectAsStateWithLifecycle()
            val items by state.keywords.collectAsStateWithLifecycle(initialValue = emptyList())
            val filtered = remember(items, state.query) {
                // The prefix match is case-sensitive: query "pa" keeps "pasta" but hides "Pasta".
                // An empty query matches every entry. The list is recomputed only when the items
                // or the query change.
                items.filter { it.query.startsWith(state.query) }
            }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme2.colors.background),
                contentPadding = innerPadding
            ) {
                // All history entries stay in the list; entries not matching the query are hidden by animation
                items(
                    count = items.size,
                    key = { items[it].query },
                    contentType = { null }
                ) { index ->
                    val item = items[index]
                    // Visibility uses `contains`, so it relies on `SearchFilterHistory` equality,
                    // while the lazy key is the query string. Each query therefore has to be
                    // unique in the list. `animateItem` has its fades turned off, which leaves
                    // only placement animation, and the 200 ms fades come from this wrapper.
                    AnimatedVisibility(
                        visible = filtered.contains(item),
                        modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                        enter = fadeIn(tween(durationMillis = 200)),
                        exit = fadeOut(tween(durationMillis = 200)),
                    ) {
                        // Tapping the row sends the entry's query. Delete only records the entry
                        // for the dialog below.
                        SearchFilterHistoryItem(
                            searchQuery = state.query,
                            keyword = item.query,
                            onClicked = { viewModel.onViewEvent(SearchFilterHistoryViewEvent.HistoryItemClicked(item.query)) },
                            onDeleteClicked = { selectHistory(item) },
                            modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)
                        )
                    }
                }
            }
        },
    )

    // The dialog stays up while an entry is selected; both confirm and dismiss clear the
    // selection, which closes it.
    selectedHistory?.let { history ->
        SearchFilterHistoryRemoveSearchHistoryPromptDialog(
            history,
            onConfirmButtonClick = {
                coroutineScope.launch {
                    // Sent inside the launched coroutine, while the selection is cleared right
                    // away without waiting for the event to be handled.
                    viewModel.onViewEvent(SearchFilterHistoryViewEvent.HistoryDeleted(history.query))
                }
                selectHistory(null)
            },
            onDismiss = {
                selectHistory(null)
            },
        )
    }
}
