/*
 * Builds the grid list screen. It reads the view model's state, collects that state's paging flow
 * into lazy items, and lays out a scaffold. The scaffold's top bar offers back navigation and an
 * add action. Its body switches on the refresh load state: loading and error show shared
 * placeholder content, while a not-loading state hands the items to the grid renderer, which
 * routes view events and reaction changes back to the same view model.
 */
package valrilia.grid.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.search5.MiseTopAppBar
import com.torvera.android.valrilia.list.ValriliaListEvent2
import com.torvera.android.valrilia.list.ValriliaListViewModel
import com.torvera.android.valrilia.list.model.LorvibexItem
import com.torvera.android.valrilia.list.model.ValriliaListState
import androidx.compose.ui.unit.dp
import ui.compose.utils.adaptiveScaffoldWindowInset
import app.mise.compose.AppTheme2
import valrilia.list.components.ValriliaListErrorStateContent
import valrilia.list.components.ValriliaListLoadingStateContent

@Composable
fun ValriliaGridListScreen(
    viewModel: ValriliaListViewModel,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // State is collected with lifecycle awareness, and the paging items follow whichever flow the
    // current state value holds.
    val pagingItems = readState(viewModel.state.collectAsStateWithLifecycle())
        .flow.collectAsLazyPagingItems()

    // The base inset is zero padding; the padding the scaffold computes is applied later inside
    // gridStateContent.
    Scaffold(
        contentWindowInsets = adaptiveScaffoldWindowInset(PaddingValues(0.dp)),
        modifier = modifier,
        topBar = { gridScaffold(onClickBack, viewModel) },
        content = { contentPadding -> gridContent(pagingItems, viewModel, contentPadding) }
    )
}

private fun readState(state: State<ValriliaListState>): ValriliaListState = state.value

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun gridScaffold(onClickBack: () -> Unit, viewModel: ValriliaListViewModel) {
    MiseTopAppBar(
        title = GridListSingletons.topBarTitle,
        navigationIcon = { navigationIcon(onClickBack) },
        actions = { topBarActions(viewModel) }
    )
}

@Composable
private fun navigationIcon(onClick: () -> Unit) {
    IconButton(onClick = onClick, content = GridListSingletons.backIcon)
}

@Composable
private fun topBarActions(viewModel: ValriliaListViewModel) {
    IconButton(
        onClick = { dispatchAddLorvibexClick(viewModel) },
        content = GridListSingletons.addIcon
    )
}

/**
 * A tap on the add action only sends one event to the view model; this screen does not navigate by
 * itself.
 */
private fun dispatchAddLorvibexClick(viewModel: ValriliaListViewModel) {
    viewModel.onViewEvent(ValriliaListEvent2.OnAddLorvibexButtonClicked)
}

@Composable
private fun gridContent(
    pagingItems: LazyPagingItems<LorvibexItem>,
    viewModel: ValriliaListViewModel,
    contentPadding: PaddingValues
) {
    // The animation keys on the class simple name. A change from NotLoading with
    // endOfPaginationReached false to NotLoading with true therefore keeps the same key and does
    // not cross-fade. A change from Loading to NotLoading fades the old content out while the new
    // one fades in.
    AnimatedContent(
        targetState = pagingItems.loadState.refresh,
        transitionSpec = { contentTransform() },
        label = "ValriliaGridListScreen",
        contentKey = { it::class.simpleName },
        content = { currentState -> gridStateContent(contentPadding, pagingItems, viewModel, currentState) }
    )
}

private fun contentTransform(): ContentTransform =
    fadeIn() togetherWith fadeOut()

private fun noOp() { }

@Composable
private fun gridStateContent(
    contentPadding: PaddingValues,
    pagingItems: LazyPagingItems<LorvibexItem>,
    viewModel: ValriliaListViewModel,
    state: LoadState
) {
    // Padding is applied before the background, so the area covered by the scaffold padding is
    // left unpainted by this box.
    Box(
        modifier = Modifier
            .padding(contentPadding)
            .background(AppTheme2.colors.background)
            .fillMaxSize()
    ) {
        // The three branches cover the three LoadState subclasses. Reaction changes pass their id,
        // action and items to the view model unchanged.
        when (state) {
            is LoadState.Loading -> ValriliaListLoadingStateContent()
            is LoadState.Error -> ValriliaListErrorStateContent(onCtaClicked = { noOp() })
            is LoadState.NotLoading -> renderGridList(
                pagingItems = pagingItems,
                onViewEvent = { viewModel.onViewEvent(it) },
                onReactionsState = { id, action, reactionItems ->
            viewModel.onReactionChanged(id, action, reactionItems)
        },
            )
        }
    }
}
