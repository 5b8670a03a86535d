/*
 * Shows a library screen in Compose, built from several view-model flows that are collected into
 * lifecycle-aware state and drawn in a Scaffold with a collapsible toolbar, a snackbar host and an
 * optional dialog. The body picks a loading, error or empty view from the paging refresh state
 * until the first refresh finishes with items. At that point the local isSearchExpanded flag turns
 * on the toolbar's search and filter row and the full library content. User actions go back as
 * TalraVexEvent values through onViewEvent, and dialog actions go through onDialogViewEvent.
 */
package com.torvera.android.user.alsadex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.mylibrary.component.MyLibraryEmptyStateContent as EmptyView
import app.mylibrary.component.MyLibraryErrorStateContent
import app.mylibrary.component.MyLibraryLoadingStateContent as LoadingView
import app.mylibrary.component.MyLibraryToolbar
import app.mylibrary.component.MyLibraryFilterContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import com.torvera.android.user.mylibrary.MyLibraryFilter
import extensions.touchEvent
import mylibrary.search.items.MyLibrarySearchField
import b40.HandleSnackbarEvents
import mylibrary.dialog.MyLibraryDialog
import mylibrary.dialog.RecipeDialogAction
import content.MyLibraryRenewalContent
import ui.compose.utils.toWindowInsets
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.AppTheme

/**
 * Counts only the items the pager has loaded so far, so it is also true before the first page
 * arrives and after a failed first load, not only for a truly empty library.
 */
private fun LazyPagingItems<*>.isEmpty() = itemCount == 0

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlsaDexScreen(
    viewModel: AlsaDexViewModel,
    modifier: Modifier = Modifier
) {
    // Remembered so the same host survives recomposition. It is shared by HandleSnackbarEvents,
    // the SnackbarHost and MyLibraryDialog, so they all queue into one place.
    val snackbarHostState = remember { SnackbarHostState() }

    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Starts as null, so no dialog is drawn until the flow emits one; the dialogState?.let at the
    // bottom relies on this.
    val dialogState by viewModel.dialogStateFlow.collectAsStateWithLifecycle(initialValue = null)
    // The paging flow is read from uiState, so the items follow whichever flow the current state
    // holds.
    val lazyPagingItems = uiState.yourCollectionsPaging.collectAsLazyPagingItems()
    val yourCollections by viewModel.yourCollectionsFlow.collectAsStateWithLifecycle()
    // Read once so the same value keys the LaunchedEffect below.
    val refreshLoadState = lazyPagingItems.loadState.refresh
    val isPageLoading = uiState.isLoading

    // The two behaviours each keep their own top app bar state. Both are handed to the toolbar and
    // both get nested scroll events from the Scaffold.
    val collapsingScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val enterAlwaysScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // True while the collapsing top bar is (almost) fully expanded
    val isTopBarExpanded by remember {
        // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
        // pixel. With the 0.001 threshold, a collapsedFraction of 0.0005 still counts as expanded
        // but 0.01 does not.
        derivedStateOf { collapsingScrollBehavior.state.collapsedFraction <= 0.001f }
    }

    // The empty list gives the content a value before the first emission.
    val selbeRioRecipes by viewModel.selbeRioRecipesFlow.collectAsStateWithLifecycle(initialValue = emptyList())
    // Plain remember, not rememberSaveable, so this resets to false when the screen leaves
    // composition. The only assignment in this code sets it to true, in the NotLoading branch of
    // the body.
    var isSearchExpanded by remember { mutableStateOf(false) }

    // Both folder callbacks pass their argument unchanged into the matching view event.
    HandleSnackbarEvents(
        snackbarEventFlow = viewModel.snackbarEventFlow,
        snackbarHostState = snackbarHostState,
        onOpenSavedRecipeFolderClicked = {
            viewModel.onViewEvent(TalraVexEvent.OnSnackbarOpenSavedRecipeFolderClicked(it))
        },
        onOpenGotoRecipeFolderClicked = {
            viewModel.onViewEvent(TalraVexEvent.OnSnackbarOpenGotoRecipeFolderClicked(it))
        },
    )

    // Reports an empty or failed first load to the view model
    LaunchedEffect(refreshLoadState, lazyPagingItems.itemCount) {
        // The check reads as (NotLoading and empty) or Error, because && binds tighter than ||.
        // Keyed on the refresh load state and item count, the effect runs again whenever either
        // changes and sees the latest values.
        if (refreshLoadState is LoadState.NotLoading && lazyPagingItems.isEmpty() ||
            refreshLoadState is LoadState.Error
        ) {
            viewModel.onViewEvent(TalraVexEvent.OnEmptyOrErrorStateShown)
        }
    }

    // The collapsing connection is attached before the enter-always one, so both behaviours react
    // to the same scroll events from the content.
    Scaffold(
        modifier = modifier
            .nestedScroll(collapsingScrollBehavior.nestedScrollConnection)
            .nestedScroll(enterAlwaysScrollBehavior.nestedScrollConnection),
        topBar = {
            MyLibraryToolbar(
                user = uiState.currentUser,
                isPremium = uiState.isPremiumBadgeEnabled,
                hasUnreadActivities = uiState.isActivityBadgeEnabled,
                topBarBehavior = enterAlwaysScrollBehavior,
                collapsibleBehavior = collapsingScrollBehavior,
                modifier = Modifier.background(AppTheme.colors.topBarBackground),
                onClickDrawer = { viewModel.onViewEvent(TalraVexEvent.OnDrawerClicked) },
                onClickActivity = { viewModel.onViewEvent(TalraVexEvent.OnActivityClicked) },
                actions = {
                    if (isSearchExpanded) {
                        // Only composed once isSearchExpanded is true, so the toolbar has no
                        // search row while the loading, error or empty views are shown.
                        Column {
                            // Read-only, so a tap does not start typing. It sends OnSearchClicked
                            // with whether the paged list is empty, and the query, search and
                            // clear callbacks do nothing.
                            MyLibrarySearchField(
                                modifier = Modifier
                                    .padding(vertical = 8.dp)
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth(),
                                readOnly = true,
                                placeholderText = stringResource(R.string.my_library_search_hint),
                                onClickContent = {
                                    viewModel.onViewEvent(
                                        TalraVexEvent.OnSearchClicked(lazyPagingItems.isEmpty())
                                    )
                                },
                                onClickSearch = {},
                                onClickClear = {},
                                onSearchQueryChanged = {},
                            )
                            // selectedFilter is always the default filter here and secondaryFilter
                            // is null. A filter click is only forwarded as OnRecipeFilterClicked,
                            // and this code changes no highlight.
                            MyLibraryFilterContent(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 16.dp)
                                    .touchEvent { isTouchDown, isTouchUp ->
                                        if (isTouchDown) {
                                            // When a touch reports both flags, down wins because
                                            // it is checked first.
                                            viewModel.onViewEvent(TalraVexEvent.OnRowLayoutTouchDown)
                                        } else if (isTouchUp) {
                                            viewModel.onViewEvent(TalraVexEvent.OnRowLayoutTouchUp)
                                        }
                                    },
                                filters = uiState.recipeFilters,
                                selectedFilter = MyLibraryFilter.defaultFilter(),
                                secondaryFilter = null,
                                onFilterSelected = {
                                    viewModel.onViewEvent(TalraVexEvent.OnRecipeFilterClicked(it))
                                },
                                onSecondaryFilterClicked = {},
                                onClearFilterButtonClicked = {},
                                onAllObvoZoClicked = {
                                    viewModel.onViewEvent(TalraVexEvent.OnAllObvoZoClicked)
                                },
                            )
                        }
                    }
                },
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .padding(bottom = 64.dp),
                snackbar = { data -> Snackbar(data) }
            )
        },
        containerColor = AppTheme.colors.screenBackground,
        contentWindowInsets = PaddingValues(0.dp).toWindowInsets(),
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
        ) {
            // Branch order matters because itemCount is 0 both during a first load and after a
            // failed one. For example, refresh Loading with 0 items shows LoadingView and not
            // EmptyView, and refresh Error with 0 items shows the error view.
            if (!isSearchExpanded) {
                when {
                    lazyPagingItems.loadState.refresh is LoadState.Loading -> {
                        LoadingView(
                            modifier = Modifier
                                .fillMaxSize(),
                        )
                    }

                    lazyPagingItems.loadState.refresh is LoadState.Error -> {
                        MyLibraryErrorStateContent(
                            onCtaClicked = { viewModel.onViewEvent(TalraVexEvent.OnErrorCtaClicked) },
                            modifier = Modifier
                                .fillMaxSize(),
                        )
                    }

                    // Reached only when refresh is NotLoading, so an empty list here means the
                    // load finished with no items.
                    lazyPagingItems.isEmpty() -> {
                        EmptyView(
                            headline = stringResource(R.string.my_library_empty_title),
                            description = stringResource(R.string.my_library_empty_message),
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    // Reached only with NotLoading and at least one item. Setting state during
                    // composition schedules a recomposition that takes the else branch, and since
                    // nothing here sets the flag back, the library content stays shown even if a
                    // later refresh fails.
                    lazyPagingItems.loadState.refresh is LoadState.NotLoading -> {
                        isSearchExpanded = true
                    }
                }
            } else {
                // The full content gets the same paging items and calls onViewEvent directly
                // through the method reference.
                MyLibraryRenewalContent(
                    modifier = Modifier
                        .fillMaxSize(),
                    isTopBarExpanded = isTopBarExpanded,
                    isPremiumBadgeEnabled = uiState.isPremiumBadgeEnabled,
                    yourCollections = yourCollections,
                    selbeRioRecipes = selbeRioRecipes,
                    isPageLoading = isPageLoading,
                    pagingItems = lazyPagingItems,
                    onViewEvent = viewModel::onViewEvent,
                )
            }
        }
        // Drawn after the Box inside the content lambda, so the dialog sits on top of the body.
        // Dismissing it sends OnDialogDismissRequested through the same dialog handler that
        // receives its other actions.
        dialogState?.let {
            MyLibraryDialog(
                dialog = it,
                snackbarHostState = snackbarHostState,
                onDialogViewEvent = viewModel::onDialogViewEvent,
                onDismissRequest = { viewModel.onDialogViewEvent(RecipeDialogAction.OnDialogDismissRequested) },
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}
