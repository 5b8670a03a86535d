/*
 * Builds the list screen. It reads the view model's current state, collects that state's paging
 * flow into lazy paging items, and places them in a scaffold with a top bar whose back button
 * calls the caller's callback. The body chooses loading, error or list content from paging's
 * refresh load state alone. List clicks, refresh requests and reaction changes go straight to the
 * view model's handlers.
 */
package valrilia.list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.mise.compose.MiseTheme
import app.search5.MiseTopAppBar
import com.torvera.android.valrilia.R
import com.torvera.android.valrilia.list.ValriliaListViewModel
import com.torvera.android.valrilia.list.model.LorvibexItem
import com.torvera.android.valrilia.list.model.ValriliaListState
import androidx.compose.foundation.layout.WindowInsets

@Composable
fun ValriliaListScreen(
    viewModel: ValriliaListViewModel,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The state is collected with lifecycle awareness, and the paging flow is taken from its
    // current value on each recomposition before it is turned into lazy paging items.
    val pagingItems =
        viewModel
            .state
            .collectAsStateWithLifecycle()
            .read()
            .flow
            .collectAsLazyPagingItems()

    // With zero content insets the scaffold adds no system-bar padding, so contentPadding reflects
    // only the top bar.
    Scaffold(
        contentWindowInsets = WindowInsets(0),
        modifier = modifier,
        topBar = { ValriliaListTopBar(onClickBack) },
        content = { contentPadding ->
            ValriliaListContent(pagingItems, viewModel, contentPadding)
        }
    )
}

/**
 * Unwraps the collected State so the call chain above can keep going.
 */
private fun State<ValriliaListState>.read() = value

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ValriliaListTopBar(onClickBack: () -> Unit) {
    MiseTopAppBar(
        title = { Text(text = stringResource(R.string.valrilia_list_title)) },
        navigationIcon = { ValriliaListNavigationIcon(onClickBack) },
        centered = true
    )
}

@Composable
private fun ValriliaListNavigationIcon(onClickBack: () -> Unit) {
    IconButton(
        onClick = { onClickBack() },
        content = {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = stringResource(id = R.string.back),
                tint = MiseTheme.colors.onSurface
            )
        },
    )
}

@Composable
private fun ValriliaListContent(
    pagingItems: LazyPagingItems<LorvibexItem>,
    viewModel: ValriliaListViewModel,
    contentPadding: PaddingValues
) {
    Box(
        modifier = Modifier
            .padding(contentPadding)
            .background(MiseTheme.colors.background)
            .fillMaxWidth()
    ) {
        // LoadState is sealed, so these three branches cover every case. Any refresh in the
        // Loading state, including a pull-to-refresh, swaps the whole list for the loading
        // content.
        when (pagingItems.loadState.refresh) {
            is LoadState.Loading -> {
                ValriliaListLoadingStateContent()
            }

            is LoadState.Error -> {
                ValriliaListErrorStateContent(onCtaClicked = { })
            }

            is LoadState.NotLoading -> {
                // The handlers are passed as method references, so events reach the view model
                // without a wrapper lambda.
                ValriliaListIdleStateContent(
                    pagingItems = pagingItems,
                    onReactionsState = viewModel::onReactionChanged,
                    onViewEvent = viewModel::onViewEvent,
                )
            }
        }
    }
}
