/*
 * Renders the my-library screen from the view model's flows, each collected here with lifecycle
 * awareness and read on every recomposition. The current view state picks the body (Idle, Loading,
 * Empty or Error) and decides whether the toolbar shows its search field and filter row, which
 * appear only in Idle. A non-null dialog state adds a dialog over the body, and that dialog shares
 * the scaffold's snackbar host. User actions never change local state: they go back as view events
 * through onViewEvent, or through onDialogViewEvent for the dialog, and the screen redraws from
 * whatever the flows emit next.
 */
package com.torvera.android.user.mylibrary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import ui.compose.utils.adaptiveScaffoldWindowInset
import app.mise.compose.AppTheme2
import com.torvera.android.app.mylibrary.component.IdleStateContent
import com.torvera.android.app.mylibrary.component.FilterContent
import app.mylibrary.component.MyLibraryToolbar
import com.torvera.android.app.mylibrary.component.emptyState
import com.torvera.android.app.mylibrary.component.errorStateContent
import com.torvera.android.app.mylibrary.component.loadingStateContent
import com.torvera.android.app.resources.R
import com.torvera.android.app.scrollbar.onTouch
import mylibrary.MyLibraryViewState
import mylibrary.search.items.MyLibrarySearchField
import mylibrary.dialog.MyLibraryDialog
import com.torvera.android.user.mylibrary.dialog.MyLibraryDialogViewEvent

/**
 * The opt-in is needed for the TopAppBarDefaults scroll behaviors, which are experimental
 * Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyLibraryScreen(
    viewModel: MyLibraryViewModel,
    modifier: Modifier = Modifier
) {
    // Remembered so the same host survives recomposition, and shared by the SnackbarHost and
    // MyLibraryDialog so snackbars raised by the dialog appear at the scaffold's host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Called without an initial value, which the library allows only for a StateFlow, so the state
    // always has a current value to read.
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Null is the initial value and means no dialog, so nothing is drawn over the body until the
    // flow emits a dialog state.
    val dialogState = viewModel.dialogStateFlow.collectAsStateWithLifecycle(initialValue = null)
    // The paging flow comes from the current UI state and is collected here for all view states,
    // but its items are only handed to IdleStateContent.
    val recipes = uiState.value.recipesPaging.collectAsLazyPagingItems()
    val recipeItems = viewModel.recipeItemsFlow.collectAsStateWithLifecycle()
    // Both behaviors are chained into the scaffold's nested scroll below; the toolbar gets this
    // one as scrollBehavior and the enterAlways one as pinnedScrollBehavior.
    val exitUntilCollapsedScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val enterAlwaysScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Starts as an empty list so IdleStateContent always gets a list, even before the first
    // emission.
    val selbeRioRecipes = viewModel.selbeRioRecipesFlow.collectAsStateWithLifecycle(initialValue = emptyList())
    // Keyed on the view state, so this runs again each time the view state changes, and a move into
    // Error or Empty sends OnEmptyOrErrorStateShown.
    LaunchedEffect(key1 = uiState.value.viewState) {
        // Loading and Idle fall to the else branch and send no event.
        when (uiState.value.viewState) {
            MyLibraryViewState.Error, MyLibraryViewState.Empty -> viewModel.onViewEvent(
                MyLibraryViewEvent.OnEmptyOrErrorStateShown
            )

            else -> {}
        }
    }
    Scaffold(
        modifier = modifier
            .nestedScroll(exitUntilCollapsedScrollBehavior.nestedScrollConnection)
            .nestedScroll(enterAlwaysScrollBehavior.nestedScrollConnection),
        topBar = {
            MyLibraryToolbar(
                currentUser = uiState.value.currentUser,
                isPremiumBadgeEnabled = uiState.value.isPremiumBadgeEnabled,
                isActivityNewDisplayed = uiState.value.isActivityBadgeEnabled,
                scrollBehavior = exitUntilCollapsedScrollBehavior,
                pinnedScrollBehavior = enterAlwaysScrollBehavior,
                onOpenDrawer = { viewModel.onViewEvent(MyLibraryViewEvent.OnDrawerClicked) },
                onOpenActivity = {
                    viewModel.onViewEvent(MyLibraryViewEvent.OnActivityClicked)
                },
                modifier = Modifier.background(AppTheme2.colors.surface),
                searchBar = {
                    if (uiState.value.viewState == MyLibraryViewState.Idle) {
                        // The field only acts as a button: its query is fixed empty, the change,
                        // clear and submit handlers do nothing, and only a tap sends
                        // OnSearchClicked. The placeholder uses the secondary filter when one is
                        // set, so with secondary null and a primary filter chosen, the primary
                        // filter's text is shown.
                        MyLibrarySearchField(
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            enabled = true,
                            placeholderText = searchBarPlaceholderText(uiState.value.selectedSecondaryRecipeFilter ?: uiState.value.selectedRecipeFilter),
                            searchQuery = "",
                            onSearchClick = { viewModel.onViewEvent(MyLibraryViewEvent.OnSearchClicked) },
                            onSearchQueryChange = {},
                            onSearchQueryClear = {},
                            onSearchQuerySubmitted = {}
                        )
                    }
                },
                filterRow = {
                    if (uiState.value.viewState == MyLibraryViewState.Idle) {
                        // Each filter callback maps one-to-one to a view event, and the row also
                        // reports raw touches through onTouch.
                        FilterContent(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp)
                                .onTouch { isDown, isUp ->
                                    if (isDown) {
                                        // isDown is checked first, so a callback with both flags
                                        // set sends only the touch-down event, and one with
                                        // neither set sends nothing.
                                        viewModel.onViewEvent(MyLibraryViewEvent.OnRowLayoutTouchDown)
                                    } else if (isUp) {
                                        viewModel.onViewEvent(MyLibraryViewEvent.OnRowLayoutTouchUp)
                                    }
                                },
                            myLibraryFilters = uiState.value.recipeFilters,
                            selectedFilter = uiState.value.selectedRecipeFilter,
                            selectedSecondaryFilter = uiState.value.selectedSecondaryRecipeFilter,
                            onMyLibraryFilterSelect = { viewModel.onViewEvent(MyLibraryViewEvent.OnRecipeFilterClicked(it)) },
                            onMyLibrarySecondaryFilterSelect = { viewModel.onViewEvent(MyLibraryViewEvent.OnSecondaryRecipeFilterClicked(it)) },
                            onFilterClear = { viewModel.onViewEvent(MyLibraryViewEvent.OnClearRecipeFilterClicked) },
                            onFilterReset = { viewModel.onViewEvent(MyLibraryViewEvent.OnAllObvoZoClicked) }
                        )
                    }
                }
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(bottom = 64.dp)
            )
        },
        containerColor = AppTheme2.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset(PaddingValues.Zero)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .background(AppTheme2.colors.background)
                .fillMaxSize()
        ) {
            when (uiState.value.viewState) {
                // The selected filter uses the same secondary-then-primary fallback as the search
                // placeholder, and isPremiumUser is fed from the premium badge flag. Passing
                // viewModel::onViewEvent lets the idle content send its own events without a
                // lambda per action.
                MyLibraryViewState.Idle -> IdleStateContent(
                        modifier = Modifier.fillMaxSize(),
                        isPremiumUser = uiState.value.isPremiumBadgeEnabled,
                        searchQuery = uiState.value.searchQuery,
                        selectedFilter = uiState.value.selectedSecondaryRecipeFilter
                            ?: uiState.value.selectedRecipeFilter,
                        filteredRecipeCount = uiState.value.numberOfRecipes,
                        selectedRecipeSorting = uiState.value.selectedRecipeSorting,
                        recipeLayoutMode = uiState.value.recipeLayoutMode,
                        recipes = recipes,
                        recipeItems = recipeItems.value,
                        selbeRioRecipes = selbeRioRecipes.value,
                        onMyLibraryEvent = viewModel::onViewEvent
                )

                // Loading, Empty and Error each fill the box; only Error offers an action back to
                // the view model.
                MyLibraryViewState.Loading -> loadingStateContent(modifier = Modifier.fillMaxSize())
                // Both texts come from string resources, so the empty state has fixed copy
                // regardless of the selected filter.
                MyLibraryViewState.Empty -> emptyState(
                    modifier = Modifier.fillMaxSize(),
                    titleText = stringResource(R.string.my_library_empty_state_title),
                    descriptionText = stringResource(R.string.my_library_empty_state_description),
                )
                // Retry sends OnErrorCtaClicked; the screen leaves Error only when the view model
                // emits a new view state.
                MyLibraryViewState.Error -> errorStateContent(
                    modifier = Modifier.fillMaxSize(),
                    onRetryClick = { viewModel.onViewEvent(MyLibraryViewEvent.OnErrorCtaClicked) }
                )
            }
        }
        // Drawn after the Box inside the scaffold content, so the dialog sits over the body.
        // Dismissal only sends DialogDismissRequested; the screen keeps showing the dialog until
        // the dialog flow emits null or another state.
        dialogState.value?.let { state ->
            MyLibraryDialog(
                modifier = Modifier
                    .fillMaxSize(),
                snackbarHostState = snackbarHostState,
                myLibraryDialogState = state,
                onMyLibraryRecipeDialogAction = { action ->
                    viewModel.onDialogViewEvent(action)
                },
                onMyLibraryRecipeSortingDialogDismissRequested = {
                    viewModel.onDialogViewEvent(
                        MyLibraryDialogViewEvent.DialogDismissRequested
                    )
                }
            )
        }
    }
}
