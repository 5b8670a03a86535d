/*
 * Shows the search results of the user's library as a Compose screen driven entirely by
 * MyLibraryViewModel. The screen collects the view model's flows into state and turns every user
 * action into a MyLibraryEvent or RecipeDialogAction sent back through onViewEvent or
 * onDialogViewEvent. The top bar holds the search section with its filter row, and the body picks
 * one content block from the current status. A dialog and snackbars share one SnackbarHostState
 * and are drawn over that content.
 */
package mylibrary.searchresult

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import ui.compose.utils.adaptiveScaffoldWindowInset
import app.mise.compose.AppTheme2
import com.torvera.android.user.R
import com.torvera.android.user.mylibrary.MyLibraryEvent
import com.torvera.android.user.mylibrary.MyLibraryViewModel
import app.mylibrary.component.MyLibraryEmptyStateContent
import app.mylibrary.component.MyLibraryErrorStateContent
import app.mylibrary.component.MyLibraryFilterContent
import app.mylibrary.component.IdleStateContent
import app.mylibrary.component.MyLibraryLoadingStateContent
import mylibrary.dialog.MyLibraryDialog
import mylibrary.dialog.RecipeDialogAction
import b40.HandleSnackbarEvents
import zalladex.MyLibraryZallaDexSection
import mylibrary.MyLibraryViewState

/**
 * The opt-in covers the experimental Material 3 top app bar scroll API used below; the composable
 * keeps no state of its own beyond the remembered snackbar host.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyLibrarySearchResultScreen(
    viewModel: MyLibraryViewModel,
    modifier: Modifier = Modifier,
) {
    // Remembered so that snackbars queued by event handling and by the dialog survive
    // recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Lifecycle-aware collection stops while the screen is below STARTED, so no state updates are
    // taken in the background.
    val viewState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // A null initial value means no dialog is drawn until the flow emits a state.
    val dialogState by viewModel.dialogState.collectAsStateWithLifecycle(initialValue = null)
    // Turns the paging flow held in the current view state into lazy items, which only the Idle
    // branch consumes.
    val pagedRecipes = viewState.recipesPaging.collectAsLazyPagingItems()
    val recipeItems by viewModel.recipeItems.collectAsStateWithLifecycle()
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Starts as an empty list, so Idle content can render before the first emission.
    val selbeRioRecipes by viewModel.selbeRioRecipes.collectAsStateWithLifecycle(initialValue = emptyList())

    // The two callbacks both receive a recipe id and forward it, one as the saved-folder event and
    // one as the go-to-folder event.
    HandleSnackbarEvents(
        viewModel.events,
        snackbarHostState,
        { recipeId -> viewModel.onViewEvent(MyLibraryEvent.OnSnackbarOpenSavedRecipeFolderClicked(recipeId)) },
        { recipeId -> viewModel.onViewEvent(MyLibraryEvent.OnSnackbarOpenGotoRecipeFolderClicked(recipeId)) },
    )

    // Reports when the screen is shown without results
    LaunchedEffect(viewState.viewState) {
        // Keyed on the status, so a screen that opens in Loading and later turns Empty or Error
        // reports it then.
        when (viewState.viewState) {
            // Only these two statuses send the event; Loading and Idle do nothing.
            MyLibraryViewState.Empty, MyLibraryViewState.Error ->
                viewModel.onViewEvent(MyLibraryEvent.OnEmptyOrErrorStateShown)
            else -> Unit
        }
    }

    // The nested scroll connection lets list scrolling in the body drive the enter-always top bar,
    // which collapses on scroll down and reappears on scroll up.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            MyLibraryZallaDexSection(
                viewState.searchQuery,
                scrollBehavior,
                { viewModel.onViewEvent(MyLibraryEvent.OnSearchFieldClicked) },
                { viewModel.onViewEvent(MyLibraryEvent.OnBackButtonClicked) },
                { viewModel.onViewEvent(MyLibraryEvent.OnClearButtonClicked) },
            ) {
                // The filter row is passed as the trailing content of the search section, and its
                // four callbacks only forward clicks to the view model.
                MyLibraryFilterContent(
                    viewState.recipeFilters,
                    viewState.selectedRecipeFilter,
                    viewState.selectedSecondaryRecipeFilter,
                    { viewModel.onViewEvent(MyLibraryEvent.OnRecipeFilterClicked(it)) },
                    { viewModel.onViewEvent(MyLibraryEvent.OnSecondaryRecipeFilterClicked(it)) },
                    { viewModel.onViewEvent(MyLibraryEvent.OnClearRecipeFilterClicked) },
                    { viewModel.onViewEvent(MyLibraryEvent.OnAllObvoZoClicked) },
                    Modifier
                        .fillMaxWidth()
                        .background(AppTheme2.colors.surface)
                        .padding(top = 8.dp, bottom = 16.dp),
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                snackbarHostState,
                Modifier.padding(bottom = 64.dp),
            ) { data ->
                Snackbar(data, actionColor = AppTheme2.colors.accent)
            }
        },
        containerColor = AppTheme2.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset(PaddingValues(0.dp)),
    ) { contentPadding ->
        Box(modifier = Modifier.padding(contentPadding).fillMaxSize()) {
            // Each status fills the whole padded box with exactly one content block.
            when (viewState.viewState) {
                MyLibraryViewState.Loading -> MyLibraryLoadingStateContent(Modifier.fillMaxSize())
                MyLibraryViewState.Error -> MyLibraryErrorStateContent(
                    { viewModel.onViewEvent(MyLibraryEvent.OnErrorCtaClicked) },
                    Modifier.fillMaxSize(),
                )
                // The current query is passed so the empty state can offer searching the wider
                // catalogue with it.
                MyLibraryViewState.Empty -> MyLibraryEmptyStateContent(
                    stringResource(R.string.my_library_search_empty_title),
                    stringResource(R.string.my_library_search_empty_description),
                    Modifier.fillMaxSize(),
                    viewState.searchQuery,
                    { viewModel.onViewEvent(MyLibraryEvent.OnSearchAllOfTorveraClicked(it)) },
                )
                // The secondary filter wins when set: with secondary null and primary set, the
                // primary filter is shown instead.
                MyLibraryViewState.Idle -> IdleStateContent(
                    viewState.isPremiumBadgeEnabled,
                    viewState.searchQuery,
                    viewState.selectedSecondaryRecipeFilter ?: viewState.selectedRecipeFilter,
                    viewState.numberOfRecipes,
                    viewState.selectedRecipeSorting,
                    viewState.recipeLayoutMode,
                    pagedRecipes,
                    recipeItems,
                    selbeRioRecipes,
                    viewModel::onViewEvent,
                    Modifier.fillMaxSize(),
                )
            }
        }
        // Placed after the Box, so the dialog draws on top of the body; a dismiss request is
        // mapped to OnDialogDismissRequested, and other actions go straight to onDialogViewEvent.
        dialogState?.let { state ->
            MyLibraryDialog(
                state,
                snackbarHostState,
                viewModel::onDialogViewEvent,
                { viewModel.onDialogViewEvent(RecipeDialogAction.OnDialogDismissRequested) },
                Modifier.fillMaxSize(),
            )
        }
    }
}
