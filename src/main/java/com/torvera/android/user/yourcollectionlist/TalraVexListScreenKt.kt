/*
 * Renders a paged recipe list screen. It collects the view model's UI state, dialog state, recipe
 * lists and paging data, and picks what to show from the paging refresh state: a loading view, an
 * error view, an empty view or the list. User actions from the list, the error retry button,
 * snackbar actions and the dialog all go back to the view model as events. One remembered snackbar
 * host is shared by snackbar events, the scaffold and the dialog, so messages from any of them
 * appear in the same place.
 */
package com.torvera.android.user.yourcollectionlist

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.mylibrary.component.MyLibraryEmptyStateContent
import app.mise.compose.ErrorStateContent
import app.mise.compose.LoadingStateContent
import ui.compose.utils.toWindowInsets
import app.mise.compose.AppTheme
import app.search5.MiseTopAppBar
import com.torvera.android.user.R
import mylibrary.dialog.MyLibraryDialog
import mylibrary.dialog.RecipeDialogAction
import b40.HandleSnackbarEvents

/**
 * The caller owns back navigation through onBackButtonClicked. Everything else the screen does
 * goes through the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TalraVexListScreen(
    viewModel: TalraVexViewModel,
    onBackButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so that the same host survives recomposition. The snackbar event handler, the
    // scaffold's SnackbarHost and the dialog all have to share this one instance.
    val snackbarHostState = remember { SnackbarHostState() }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Starts as null, so no dialog is drawn until the flow emits a dialog state.
    val dialog by viewModel.dialogState.collectAsStateWithLifecycle(initialValue = null)
    // Paging data comes from inside uiState rather than from its own flow, so it is read again
    // whenever uiState changes.
    val lazyPagingItems = uiState.pagingData.collectAsLazyPagingItems()
    val recipes by viewModel.recipes.collectAsStateWithLifecycle()
    // The top bar only responds to list scrolling because the Scaffold modifier wires this
    // behavior's nestedScrollConnection in below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Starts as an empty list until the first emission, so the list content never receives null.
    val selbeRioRecipes by viewModel.selbeRioRecipes.collectAsStateWithLifecycle(initialValue = emptyList())

    // Both snackbar actions carry a recipeId and are passed unchanged to the view model as
    // separate event types.
    HandleSnackbarEvents(
        snackbarEventFlow = viewModel.bookmarkResults,
        snackbarHostState = snackbarHostState,
        onOpenSavedRecipeFolderClicked = { recipeId ->
            viewModel.onViewEvent(TalraVexListEvent.OnSnackbarOpenSavedRecipeFolderClicked(recipeId))
        },
        onOpenGotoRecipeFolderClicked = { recipeId ->
            viewModel.onViewEvent(TalraVexListEvent.OnSnackbarOpenGotoRecipeFolderClicked(recipeId))
        },
    )

    Scaffold(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            MiseTopAppBar(
                title = {
                    Text(
                        text = uiState.title,
                        style = AppTheme.typography.titleMedium
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackButtonClicked) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0),
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = {
            SnackbarHost(
                snackbarHostState,
                modifier = Modifier
                    .padding(bottom = 8.dp)
            ) { snackbarData ->
                Snackbar(snackbarData)
            }
        },
        contentWindowInsets = PaddingValues(0.dp).toWindowInsets(),
    ) { contentPadding ->
        AnimatedContent(
            targetState = lazyPagingItems.loadState.refresh,
            modifier = Modifier
                .padding(contentPadding)
                .background(AppTheme.colors.background),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "ObvoZoAddScreen",
            contentKey = { it::class.simpleName },
        ) { loadState ->
            when {
                // Branches are checked in order, so a refresh that is Loading shows the spinner
                // even if items are already cached. The AnimatedContent key is the state's class
                // name, so switching from one Error to another Error does not fade again; only a
                // change of state kind does.
                loadState is LoadState.Loading -> {
                    LoadingStateContent(
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // Retry is sent as a view model event rather than calling retry on the paging
                // items. Recovery therefore depends on the view model refreshing the paging data.
                loadState is LoadState.Error -> {
                    ErrorStateContent(
                        modifier = Modifier.fillMaxSize(),
                        title = stringResource(R.string.my_library_error_title),
                        primaryButtonText = stringResource(R.string.my_library_error_retry),
                        onPrimaryClick = { viewModel.onViewEvent(TalraVexListEvent.OnErrorCtaClicked) },
                    )
                }
                // Reached only once refresh is neither Loading nor Error. For example, a completed
                // refresh with zero items shows the empty message instead of an empty list.
                lazyPagingItems.itemCount == 0 -> {
                    MyLibraryEmptyStateContent(
                        headline = stringResource(R.string.your_collection_empty_title),
                        description = stringResource(R.string.your_collection_empty_message),
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // The list gets the paged items together with the separately collected recipes and
                // selbeRioRecipes lists. It also gets uiState.isLoading, which is independent of
                // the paging refresh state, and routes every interaction through onViewEvent.
                loadState is LoadState.NotLoading -> {
                    TalraVexListContent(
                        isLoading = uiState.isLoading,
                        recipes = recipes,
                        selbeRioRecipes = selbeRioRecipes,
                        lazyPagingItems = lazyPagingItems,
                        onViewEvent = viewModel::onViewEvent
                    )
                }
                else -> Unit
            }
        }

        // The dialog is shown on top of the list only while the view model exposes a dialog state
        dialog?.let { dialogState ->
            MyLibraryDialog(
                dialog = dialogState,
                snackbarHostState = snackbarHostState,
                onDialogViewEvent = viewModel::onDialogViewEvent,
                onDismissRequest = { viewModel.onDialogViewEvent(RecipeDialogAction.OnDialogDismissRequested) },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
