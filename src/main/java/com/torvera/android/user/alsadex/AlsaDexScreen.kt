package com.torvera.android.user.alsadex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.user.mylibrary.MyLibraryFilter
import mylibrary.dialog.MyLibraryDialog
import com.torvera.android.user.mylibrary.dialog.MyLibraryDialogViewEvent
import components.EmptyView
import components.ErrorView
import components.FilterChipRow
import components.LoadingView
import components.MyLibraryTopBar
import content.MyLibraryRenewalContent
import extensions.isEmpty
import extensions.touchEvent
import ui.compose.utils.toWindowInsets
import resources.R
import search.MyLibrarySearchBar
import snackbarevents.SnackbarEventHandler
import app.mise.compose.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlsaDexScreen(
    viewModel: AlsaDexViewModel,
    modifier: Modifier = Modifier
) {
    // Remembered so queued snackbars survive recomposition. The dialog shares this host to post
    // its own messages.
    val snackbarHostState = remember { SnackbarHostState() }

    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Starts as null, so no dialog is shown until the flow emits a state.
    val dialogState by viewModel.dialogStateFlow.collectAsStateWithLifecycle(initialValue = null)
    // A new pagingFlow in uiState starts a new paging collection with fresh load states.
    val lazyPagingItems = uiState.pagingFlow.collectAsLazyPagingItems()
    val yourCollections by viewModel.yourCollectionsFlow.collectAsStateWithLifecycle()
    val refreshLoadState = lazyPagingItems.loadState.refresh
    val isPageLoading = uiState.isPageLoading

    val collapsingScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val enterAlwaysScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // True while the collapsing top bar is (almost) fully expanded
    val isTopBarExpanded by remember {
        // collapsedFraction runs from 0 to 1. The small tolerance keeps float rounding from
        // reading a fully expanded bar as collapsed. derivedStateOf recomposes readers only when
        // the boolean flips, not on every scroll pixel.
        derivedStateOf { collapsingScrollBehavior.state.collapsedFraction <= 0.001f }
    }

    val selbeRioRecipes by viewModel.selbeRioRecipesFlow.collectAsStateWithLifecycle(initialValue = emptyList())
    var isSearchExpanded by remember { mutableStateOf(false) }

    SnackbarEventHandler(
        snackbarEvents = viewModel.snackbarEventFlow,
        snackbarHostState = snackbarHostState,
        onSnackbarOpenSavedRecipeFolderClicked = {
            viewModel.onViewEvent(AlsaDexViewEvent.OnSnackbarOpenSavedRecipeFolderClicked(it))
        },
        onSnackbarOpenGotoRecipeFolderClicked = {
            viewModel.onViewEvent(AlsaDexViewEvent.OnSnackbarOpenGotoRecipeFolderClicked(it))
        },
    )

    // Reports an empty or failed first load to the view model
    LaunchedEffect(Unit) {
        // The check reads as (NotLoading and empty) or Error, because && binds tighter than ||.
        // Keyed on Unit, the effect runs once when the screen enters composition and sees only the
        // load state captured then.
        if (refreshLoadState is LoadState.NotLoading && lazyPagingItems.isEmpty() ||
            refreshLoadState is LoadState.Error
        ) {
            viewModel.onViewEvent(AlsaDexViewEvent.OnRecipesUnavailable)
        }
    }

    // Both top bar behaviours are chained on the same container, so each receives the scroll
    // events of the content.
    Scaffold(
        modifier = modifier
            .nestedScroll(collapsingScrollBehavior.nestedScrollConnection)
            .nestedScroll(enterAlwaysScrollBehavior.nestedScrollConnection),
        topBar = {
            MyLibraryTopBar(
                user = uiState.currentUser,
                isPremiumBadgeEnabled = uiState.isPremiumBadgeEnabled,
                isActivityBadgeEnabled = uiState.isActivityBadgeEnabled,
                collapsingScrollBehavior = collapsingScrollBehavior,
                enterAlwaysScrollBehavior = enterAlwaysScrollBehavior,
                modifier = Modifier.background(AppTheme.colors.topBarBackground),
                onTorveraLogoClicked = { viewModel.onViewEvent(AlsaDexViewEvent.OnDrawerClicked) },
                onAvatarClicked = { viewModel.onViewEvent(AlsaDexViewEvent.OnActivityClicked) },
                searchField = {
                    if (isSearchExpanded) {
                        MyLibrarySearchBar(
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            active = true,
                            hint = stringResource(R.string.my_library_search_hint),
                            onFocusChanged = {
                                viewModel.onViewEvent(
                                    AlsaDexViewEvent.OnSearchClicked(lazyPagingItems.isEmpty())
                                )
                            },
                            onTextChanged = {},
                            onCloseClicked = {},
                            onSearchClicked = {},
                            initialText = "",
                        )
                    }
                },
                filterField = {
                    if (isSearchExpanded) {
                        FilterChipRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp)
                                .touchEvent { isTouchDown, isTouchUp ->
                                    if (isTouchDown) {
                                        // With else-if, one touch callback reports at most one
                                        // event, and down takes precedence.
                                        viewModel.onViewEvent(AlsaDexViewEvent.OnRowLayoutTouchDown)
                                    } else if (isTouchUp) {
                                        viewModel.onViewEvent(AlsaDexViewEvent.OnRowLayoutTouchUp)
                                    }
                                },
                            items = uiState.recipeFilters,
                            selectedItem = MyLibraryFilter.defaultFilter(),
                            header = null,
                            onItemSelected = {
                                viewModel.onViewEvent(AlsaDexViewEvent.OnRecipeFilterClicked(it))
                            },
                            onChange = {},
                            onDismiss = {},
                            onClear = {
                                viewModel.onViewEvent(AlsaDexViewEvent.OnAllObvoZoClicked)
                            },
                        )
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
        contentWindowInsets = PaddingValues.Zero.toWindowInsets(),
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
        ) {
            if (!isSearchExpanded) {
                when {
                    // Loading wins over every other refresh state, so a retry shows the spinner
                    // even while earlier items are still held.
                    lazyPagingItems.loadState.refresh is LoadState.Loading -> {
                        LoadingView(
                            modifier = Modifier
                                .fillMaxSize(),
                        )
                    }

                    lazyPagingItems.loadState.refresh is LoadState.Error -> {
                        ErrorView(
                            onRetry = { viewModel.onViewEvent(AlsaDexViewEvent.OnRetryClicked) },
                            modifier = Modifier
                                .fillMaxSize(),
                        )
                    }

                    // This is checked before NotLoading, so a finished load with no items shows
                    // the empty view and never switches to the content.
                    lazyPagingItems.isEmpty() -> {
                        EmptyView(
                            title = stringResource(R.string.my_library_empty_title),
                            description = stringResource(R.string.my_library_empty_message),
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    // Setting state during composition triggers another pass that takes the else
                    // branch. Nothing shown sets the flag back to false, so the loading, error and
                    // empty views never return once content is shown.
                    lazyPagingItems.loadState.refresh is LoadState.NotLoading -> {
                        isSearchExpanded = true
                    }
                }
            } else {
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
        // Drawn after the Box in the same content slot, so the dialog is laid over the list and
        // fills the area below the top bar.
        dialogState?.let {
            MyLibraryDialog(
                state = it,
                snackBarHostState = snackbarHostState,
                onViewEvent = viewModel::onDialogViewEvent,
                onDismiss = { viewModel.onDialogViewEvent(MyLibraryDialogViewEvent.OnDialogDismissed) },
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}
