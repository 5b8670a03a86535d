/*
 * Shows a paged list of library filters (folders, bookmarks and go-to entries) and routes every
 * user action through the view model. The view model's UI state supplies a paging flow, and the
 * refresh load state of that flow decides whether a loading view, an error view or the content is
 * shown. Clicks become view events for the view model. The view model answers on its event flow,
 * and an effect turns each event into a navigation callback or the delete dialog. Results from the
 * create and update screens go back to the view model as new view events, and any message in the
 * state is shown once as a snackbar.
 */
package obvozo.select

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.fromLibraryFilterFolderItem
import com.torvera.android.entity.obvozo.toLibraryFilterFolderItem
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.libraryfilters.LibraryFilterBookmarkItem
import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import com.torvera.android.entity.libraryfilters.LibraryFilterGoToItem
import app.ui.extensions.resolveText
import app.mise.compose.AppTheme2
import app.mise.compose.MiseAlertDialog
import app.mise.compose.LoadingStateContent
import app.mise.compose.ErrorStateContent
import insets.defaultScaffoldInsets
import org.koin.androidx.compose.koinViewModel
import resources.R
import obvozo.select.component.ObvoZoSelectContent
import obvozo.select.component.ObvoZoSelectTopAppBar

@Composable
fun ObvoZoSelectScreen(
    onBackClicked: () -> Unit,
    onDraggableChanged: (Boolean) -> Unit,
    onLibraryFilterSelected: (LibraryFilter) -> Unit,
    onBookmarkFolderUpdated: () -> Unit,
    navigateToCreateBookmarkFolder: (((BookmarkFolder?) -> Unit) -> Unit),
    navigateToUpdateBookmarkFolder: (BookmarkFolder, (BookmarkFolder?) -> Unit) -> Unit,
    navigateToPaywall: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ObvoZoSelectViewModel = koinViewModel()
) {
    // Kept so the snackbar effect can turn the state's message into a string outside composition.
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the folder waiting for delete confirmation, and the dialog is shown while it is
    // non-null. It is set only by the ShowDeleteDialog event and kept with remember, so it lasts
    // across recompositions but not across a configuration change.
    val selectedFolder = remember { mutableStateOf<LibraryFilterFolderItem?>(null) }
    // Starts at null, so the navigation effect does nothing until the view model emits. Collection
    // pauses while the lifecycle is below started.
    val pendingAction by viewModel.eventFlow.collectAsStateWithLifecycle(initialValue = null)
    val viewState = viewModel.uiState.collectAsState().value
    // Each new paging flow in the state is collected again, and the resulting lazy items drive
    // both the list and the load-state switch below.
    val paging = viewState.paging.collectAsLazyPagingItems()

    // Keyed on Unit, so the view model hears this once when the screen first enters composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.onCreateFolderClicked()
    }

    Scaffold(
        modifier = modifier.background(AppTheme2.colors.background),
        containerColor = AppTheme2.colors.background,
        topBar = {
            ObvoZoSelectTopAppBar(
                onBackClicked = {
                    viewModel.onBackClicked()
                    onBackClicked()
                },
                modifier = Modifier.fillMaxWidth(),
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        contentWindowInsets = defaultScaffoldInsets(),
    ) { padding ->

        val modifier = Modifier.padding(padding)

        // Only the refresh load state picks the view, so appending more pages never swaps the
        // whole content out.
        AnimatedContent(
            targetState = paging.loadState.refresh,
            modifier = modifier,
            transitionSpec = { (fadeIn() togetherWith fadeOut()) },
            label = "ObvoZoScreen",
            // Only animate when the kind of load state changes
            contentKey = { it::class.simpleName },
        ) { pagingState ->
            when (pagingState) {
                is LoadState.Loading -> {
                    // Fills the padded area while the first page or a refresh is loading.
                    LoadingStateContent(
                        modifier = Modifier.fillMaxSize(),
                    )
                }

                is LoadState.Error -> {
                    // Retry asks the pager to run the failed load again, and the view fades back
                    // to loading through the content key above.
                    ErrorStateContent(
                        icon = AppTheme2.images.error,
                        title = stringResource(R.string.bookmark_folders_error_title),
                        message = stringResource(R.string.bookmark_folders_error_message),
                        primaryButtonText = stringResource(id = R.string.retry),
                        onPrimaryClick = {
                            paging.retry()
                        },
                        modifier = Modifier
                            .padding(24.dp)
                            .fillMaxSize()
                    )
                }

                is LoadState.NotLoading -> {
                    // The create-folder entry is shown when either flag is true. For example,
                    // premium status enabled with the service unavailable still gives true, and it
                    // is false only when both are false.
                    val isPremiumServiceAvailable = viewState.isUserPremiumStatusEnabled || viewState.isPremiumServiceAvailable
                    val isPremium = !viewState.isPremiumServiceAvailable
                    // Each clicked filter is first reported to the view model by its kind and only
                    // then passed to the caller. Folders go by id, while bookmark and go-to items
                    // become plain events.
                    ObvoZoSelectContent(
                        modifier = Modifier.fillMaxSize(),
                        pagingAdapter = paging,
                        isPremium = isPremium,
                        showCreateFolder = isPremiumServiceAvailable,
                        onDraggableChanged = onDraggableChanged,
                        onLibraryFilterClicked = { filter ->
                            when (filter) {
                                is LibraryFilterFolderItem -> viewModel.onFolderClicked(filter.id)
                                is LibraryFilterBookmarkItem -> viewModel.handleViewEvent(ObvoZoSelectViewEvent.OnBookmarkClicked)
                                is LibraryFilterGoToItem -> viewModel.handleViewEvent(ObvoZoSelectViewEvent.OnGoToClicked)
                            }

                            onLibraryFilterSelected(filter)
                        },
                        onUpdateNameClicked = {
                            viewModel.handleViewEvent(ObvoZoSelectViewEvent.OnUpdateFolderButtonClicked(it))
                        },
                        onDeleteClicked = {
                            viewModel.handleViewEvent(ObvoZoSelectViewEvent.OnDeleteFolderButtonClicked(it))
                        },
                        onClickedCreateFolder = {
                            viewModel.handleViewEvent(ObvoZoSelectViewEvent.OnCreateFolderButtonClicked)
                        },
                    )
                }
            }
        }

        // The folder captured here gives the dialog title its name. Dismissing clears the state
        // and removes the dialog.
        selectedFolder.value?.let { confirmation ->
            MiseAlertDialog(
                title = stringResource(id = R.string.delete_folder_dialog_title, confirmation.name),
                message = stringResource(R.string.delete_folder_dialog_message),
                positiveText = stringResource(R.string.delete),
                negativeText = stringResource(R.string.bookmark_folders_dialog_cancel),
                onPositive = {
                    viewModel.deleteFolder(confirmation)
                    onBookmarkFolderUpdated()
                },
                onDismissRequest = {
                    selectedFolder.value = null
                },
            )
        }

        // The effect is keyed on the message, so a new message cancels the running snackbar and
        // starts another. A null message takes the effect out of composition.
        viewState.messageText?.let { message ->
            LaunchedEffect(message) {
                // showSnackbar suspends until the snackbar is dismissed or its short duration
                // ends, so the next step waits for that.
                snackbarHostState.showSnackbar(
                    message = context.resolveText(message),
                    duration = SnackbarDuration.Short,
                )

                // Runs only after the snackbar has finished. It does not run if the effect was
                // cancelled first.
                viewModel.dismissDialog()
            }
        }

        // Restarts only when the collected event value changes, so an event equal to the previous
        // one does not run again.
        LaunchedEffect(pendingAction) {
            when (val action = pendingAction) {
                ObvoZoSelectNavigationEvent.NavigateToCreateBookmarkFolder -> {
                    // The create screen reports back through this callback. Only a non-null folder
                    // is forwarded to the view model, and a null result is ignored.
                    navigateToCreateBookmarkFolder({ newFolder ->
                        if (newFolder != null) {
                            viewModel.handleViewEvent(ObvoZoSelectViewEvent.OnNewFolderCreated)
                        }
                    })
                }
                is ObvoZoSelectNavigationEvent.ShowDeleteDialog -> {
                    selectedFolder.value = action.folder
                }
                ObvoZoSelectNavigationEvent.NavigateToPaywall -> {
                    navigateToPaywall()
                }
                is ObvoZoSelectNavigationEvent.NavigateToUpdateBookmarkFolder -> {
                    // The folder is converted to a BookmarkFolder for the update screen, and a
                    // non-null result is converted back before it reaches the view model. After
                    // that, the caller is told the folders changed.
                    navigateToUpdateBookmarkFolder(action.folder.fromLibraryFilterFolderItem()) { newFolder ->
                        if (newFolder != null) {
                            viewModel.handleViewEvent(ObvoZoSelectViewEvent.OnFolderUpdated(newFolder.toLibraryFilterFolderItem()))
                            onBookmarkFolderUpdated()
                        }
                    }
                }
                // The initial null, before any event, needs no action.
                null -> Unit
            }
        }
    }
}
