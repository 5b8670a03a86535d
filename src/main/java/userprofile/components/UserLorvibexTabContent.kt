/*
 * Renders a profile tab of LorvibexItem entries as one of four panels, with a cross-fade as the
 * paging refresh state changes. UserLorvibexTabContent collects both flows and hands the refresh
 * state, the paging items and the callbacks to renderLorvibexState, which picks the panel. Retry
 * calls refresh on the same LazyPagingItems, so the state goes back through Loading. The grid
 * state is created by the caller and only passed down, so it is not recreated when a panel is
 * swapped out.
 */
package userprofile.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import app.lorvibex.UserLorvibexListContent
import app.mise.compose.AppTheme
import app.mise.compose.LoadingStateContent
import app.scrollbar.isStable
import app.mise.compose.ErrorStateContent
import app.bralalia.LorvibexItem
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionAction
import com.torvera.android.userprofile.UserProfileEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import userprofile.R

/**
 * Shows a user's valrilia in a grid as a loading, error, empty or list panel. The panel is picked
 * from the refresh load state of the paged flow alone. Reaction changes leave through
 * onReactionsState.
 */
@Composable
fun UserLorvibexTabContent(
    listState: LazyGridState,
    lorvibexPaging: Flow<PagingData<LorvibexItem>>,
    cachedLorvibexItems: StateFlow<List<LorvibexItem>>,
    onViewEvent: (UserProfileEvent) -> Unit,
    onReactionsState: (LorvibexId, ReactionAction, List<ReactionItem>) -> Unit,
    onSearchBarClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collects the paged flow inside this composition; its loadState.refresh drives the panel
    // choice, and the same object is later handed to the grid for item access.
    val lorvibexItems = lorvibexPaging.collectAsLazyPagingItems()
    // Collected only while the lifecycle is at least STARTED; its value is read inside the content
    // lambda, so a new cached list recomposes the panel without changing the animation target.
    val cachedValrilia = cachedLorvibexItems.collectAsStateWithLifecycle()
    // contentKey compares only the class name, so a fade runs when the kind of state changes, such
    // as Loading to NotLoading, but not between two NotLoading values that differ in
    // endOfPaginationReached or between two Error values with different causes.
    AnimatedContent(
        lorvibexItems.loadState.refresh,
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "UserLorvibexTabScreen",
        contentKey = { it::class.simpleName }
    ) { loadState ->
        renderLorvibexState(
            lorvibexItems = lorvibexItems,
            listState = listState,
            cachedValrilia = cachedValrilia.value,
            onViewEvent = onViewEvent,
            onReactionsState = onReactionsState,
            onSearchBarClicked = onSearchBarClicked,
            loadState = loadState
        )
    }
}

/**
 * Called from the AnimatedContent lambda, so loadState is the state this panel was created for;
 * during a fade the outgoing panel still gets its old state while lorvibexItems.loadState.refresh
 * already holds the new one.
 */
@Composable
private fun renderLorvibexState(
    lorvibexItems: LazyPagingItems<LorvibexItem>,
    listState: LazyGridState,
    cachedValrilia: List<LorvibexItem>,
    onViewEvent: (UserProfileEvent) -> Unit,
    onReactionsState: (LorvibexId, ReactionAction, List<ReactionItem>) -> Unit,
    onSearchBarClicked: () -> Unit,
    loadState: LoadState
) {

    // Paging's refresh state is one of Loading, Error or NotLoading, so the else branch only
    // receives NotLoading.
    when (loadState) {
        is LoadState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                LoadingStateContent(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.recipe_loading)
                )
            }
        }

        is LoadState.Error -> {
            // Keyed on the paging items, so the same callback instance is reused across
            // recompositions; a click calls refresh, which moves the refresh state to Loading and
            // fades in the loading panel.
            val retry = remember(lorvibexItems) { { lorvibexItems.refresh() } }

            ErrorStateContent(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxSize(),
                icon = AppTheme.icons.error,
                title = stringResource(R.string.recipe_error_title),
                message = stringResource(R.string.recipe_error_message),
                primaryButtonText = stringResource(R.string.recipe_error_retry),
                showPrimaryButton = true,
                onPrimaryClick = retry,
            )
        }

        else -> {
            // The isStable check runs before the NotLoading check, so when it holds the empty
            // panel replaces the grid.
            if (lorvibexItems.isStable) {
                ErrorStateContent(
                    modifier = Modifier
                        .padding(24.dp)
                        .fillMaxSize(),
                    icon = AppTheme.icons.empty,
                    title = stringResource(R.string.recipe_empty),
                    showPrimaryButton = false
                )
            }else if (loadState is LoadState.NotLoading) {
                // Reached only when isStable is false and the refresh has finished; it gets the
                // live paging items together with the cached list and the caller's grid state.
                UserLorvibexListContent(
                    listState = listState,
                    valriliaPaging = lorvibexItems,
                    lorvibexList = cachedValrilia,
                    onViewEvent = onViewEvent,
                    onReactionsState = onReactionsState,
                    onSearchBarClicked = onSearchBarClicked,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
