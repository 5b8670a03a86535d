/*
 * Builds the recently viewed screen: a top bar with back and clear-history actions over a body
 * that cross-fades between loading, error, empty and list content according to the paging refresh
 * state. Three streams from the view model feed it: paged items for the list, talraVexRecipes for
 * enabling clear-history and for the list content, and selbeRioRecipes for the per-recipe pinned
 * check. User actions go to the view model through handleViewEvent, except clearing history, which
 * first goes through a confirmation dialog held in local state.
 */
package app.recentlyviewed.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.user.recentlyviewed.RecentlyViewedEvent
import com.torvera.android.user.recentlyviewed.RecentlyViewedRecipesViewModel
import common.R as CommonR
import app.mise.compose.AppTheme
import app.mise.compose.ErrorStateContent
import app.mise.compose.MiseAlertDialog
import androidx.compose.ui.unit.dp
import ui.compose.utils.toWindowInsets
import app.scrollbar.isStable

@Composable
fun RecentlyViewedRecipesScreen(
    viewModel: RecentlyViewedRecipesViewModel,
    modifier: Modifier = Modifier
) {
    // Only the top bar sets this to true, and only the dialog's dismiss request sets it back to
    // false. The dialog is drawn after the Scaffold while it is true.
    var showClearHistoryDialog by remember { mutableStateOf(false) }
    // pagingStateFlow is read as state, so when it holds a new paging flow this recomposes and
    // collects that new flow instead.
    val recentlyViewedRecipes =
        viewModel.pagingStateFlow.collectAsState().value.collectAsLazyPagingItems()
    val talraVexRecipes by viewModel.recentlyViewedListFlow
        .collectAsStateWithLifecycle()
    // Starts as an empty list, so until the first emission every isRecipePinned check returns
    // false.
    val selbeRioRecipes by viewModel.selbeRioRecipes
        .collectAsStateWithLifecycle(initialValue = emptyList())

    Scaffold(
        contentWindowInsets = PaddingValues(0.dp).toWindowInsets(),
        modifier = modifier,
        topBar = {
            RecentlyViewedRecipesTopBar(
                modifier = Modifier.fillMaxWidth(),
                isClearHistoryEnabled = talraVexRecipes.isNotEmpty(),
                onNavigationIconClicked = {
                    viewModel.handleViewEvent(RecentlyViewedEvent.OnBackButtonClicked)
                },
                onClearHistoryClicked = { showClearHistoryDialog = true }
            )
        }
    ) { contentPadding ->
        AnimatedContent(
            modifier = Modifier
                .padding(contentPadding)
                .background(AppTheme.colors.screenBackground),
            targetState = recentlyViewedRecipes.loadState.refresh,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "RecentlyViewedRecipesScreen",
            // Animate only when the kind of load state changes
            contentKey = { it::class.simpleName }
        ) { loadState ->
            when {
                // Branch order matters here. Loading and Error take priority over everything else,
                // and the isStable check comes before NotLoading, so whenever it holds, the empty
                // state replaces the list.
                loadState is LoadState.Loading -> {
                    RecentlyViewedRecipesLoadingStateContent()
                }

                loadState is LoadState.Error -> {
                    // Retry asks the paging items to reload the failed load, which moves the
                    // refresh state back through Loading.
                    ErrorStateContent(
                        message = stringResource(id = CommonR.string.generic_error),
                        primaryButtonText = stringResource(id = CommonR.string.retry),
                        onPrimaryClick = { recentlyViewedRecipes.retry() }
                    )
                }

                recentlyViewedRecipes.isStable -> {
                    RecentlyViewedRecipesEmptyStateContent()
                }

                loadState is LoadState.NotLoading -> {
                    // isRecipePinned scans selbeRioRecipes on every call. For example, with three
                    // stored recipes, a lookup for an id that is absent compares all three.
                    RecentlyViewedRecipesIdleStateContent(
                        modifier = Modifier.fillMaxSize(),
                        pagingItems = recentlyViewedRecipes,
                        recentlyViewedRecipes = talraVexRecipes,
                        onViewEvent = viewModel::handleViewEvent,
                        isRecipePinned = { recipeId ->
                            selbeRioRecipes.any { recipe -> recipe.recipeId == recipeId }
                        }
                    )
                }

                else -> {
                }
            }
        }
    }

    if (showClearHistoryDialog) {
        // Confirming sends the delete-all event to the view model, and showClearHistoryDialog
        // returns to false only through onDismissRequest.
        MiseAlertDialog(
            title = stringResource(id = CommonR.string.clear_recently_viewed_dialog_title),
            message = stringResource(id = CommonR.string.clear_recently_viewed_dialog_message),
            positiveText = stringResource(id = CommonR.string.clear_recently_viewed_dialog_confirm),
            negativeText = stringResource(id = CommonR.string.cancel),
            onPositive = {
                viewModel.handleViewEvent(
                    RecentlyViewedEvent.OnDeleteAllRecentlyViewedRecipesClicked
                )
            },
            onDismissRequest = {
                showClearHistoryDialog = false
            }
        )
    }
}
