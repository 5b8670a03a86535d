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
import com.torvera.android.user.recentlyviewed.RecentlyViewedRecipesViewEvent
import com.torvera.android.user.recentlyviewed.RecentlyViewedRecipesViewModel
import common.R as CommonR
import app.mise.compose.AppTheme
import designsystem.ClearHistoryActions
import ui.compose.utils.toWindowInsets
import paging.isEmpty

@Composable
fun RecentlyViewedRecipesScreen(
    viewModel: RecentlyViewedRecipesViewModel,
    modifier: Modifier = Modifier
) {
    // Dialog visibility is local UI state, so it resets when this screen leaves composition. It is
    // set to true only by the top-bar action and back to false only by dismiss.
    var showClearHistoryDialog by remember { mutableStateOf(false) }
    // Reading `.value` means that when the view model emits a new paging flow, the lazy items
    // start collecting from that new flow.
    val recentlyViewedRecipes =
        viewModel.getPagingStateFlow().collectAsState().value.collectAsLazyPagingItems()
    val talraVexRecipes by viewModel.getRecentlyViewedListFlow()
        .collectAsStateWithLifecycle()
    // Starts empty, so no recipe counts as a cook-today recipe until the first emission arrives.
    val selbeRioRecipes by viewModel.getSelbeRioRecipes()
        .collectAsStateWithLifecycle(initialValue = emptyList())

    Scaffold(
        contentWindowInsets = PaddingValues.Zero.toWindowInsets(),
        modifier = modifier,
        topBar = {
            RecentlyViewedRecipesTopBar(
                modifier = Modifier.fillMaxWidth(),
                isClearHistoryEnabled = talraVexRecipes.isNotEmpty(),
                onNavigationIconClicked = {
                    viewModel.onViewEvent(RecentlyViewedRecipesViewEvent.OnNavigationIconClicked)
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
                loadState is LoadState.Loading -> {
                    RecentlyViewedRecipesLoadingContent()
                }

                loadState is LoadState.Error -> {
                    RecentlyViewedRecipesErrorContent(
                        onRetryClicked = { recentlyViewedRecipes.retry() }
                    )
                }

                // Loading and Error are matched first, so the empty state shows only after a
                // refresh has finished. It comes before the NotLoading branch so that a finished
                // but empty load shows the empty state instead of an empty list.
                recentlyViewedRecipes.isEmpty() -> {
                    RecentlyViewedRecipesEmptyStateContent()
                }

                loadState is LoadState.NotLoading -> {
                    RecentlyViewedRecipesListContent(
                        modifier = Modifier.fillMaxSize(),
                        recentlyViewedRecipes = recentlyViewedRecipes,
                        talraVexRecipes = talraVexRecipes,
                        onViewEvent = viewModel::onViewEvent,
                        isSelbeRioRecipe = { recipeId ->
                            selbeRioRecipes.any { recipe -> recipe.recipeId == recipeId }
                        }
                    )
                }

                else -> {
                }
            }
        }
    }

    // The dialog is drawn outside the Scaffold, so it covers the whole screen, top bar included.
    if (showClearHistoryDialog) {
        ClearHistoryActions(
            title = stringResource(id = CommonR.string.clear_recently_viewed_dialog_title),
            message = stringResource(id = CommonR.string.clear_recently_viewed_dialog_message),
            confirmText = stringResource(id = CommonR.string.clear_recently_viewed_dialog_confirm),
            dismissText = stringResource(id = CommonR.string.cancel),
            onConfirm = {
                viewModel.onViewEvent(
                    RecentlyViewedRecipesViewEvent.OnDeleteAllRecentlyViewedRecipesClicked
                )
            },
            onDismiss = {
                showClearHistoryDialog = false
            }
        )
    }
}
