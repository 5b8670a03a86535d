/*
 * Shows a paged list of bookmark folders for the item described by the AddToBookmarkFolder data,
 * and routes add, remove, rename, create and delete actions to a view model that Koin builds with
 * that same data as its parameter. The view model's uiStateFlow supplies the paging flow, the
 * current folder data and a loading-overlay flag. Its events flow drives one-shot snackbars and
 * the login redirect. Rename and create go through navigation lambdas from the caller, which hand
 * back a folder or null, and only non-null results reach the view model. A delete request is held
 * locally in selectedFolder until the user acts on a confirmation dialog.
 */
package app.obvozo.add

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import obvozo.list.add.ObvoZoAddContent
import obvozo.list.add.ObvoZoAddTopAppBar
import app.mise.compose.AppTheme
import app.mise.compose.ErrorStateContent
import app.mise.compose.LoadingState
import app.mise.compose.MiseAlertDialog
import insets.defaultScaffoldInsets
import app.resources.R
import app.ui.extensions.resolveText
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.ObvoZoBundle.Mode.AddToBookmarkFolder
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The suppression covers the eight parameters, most of which are navigation callbacks supplied by
 * the caller.
 */
@Suppress("LongParameterList")
@Composable
fun AddScreen(
    data: AddToBookmarkFolder,
    onBackClicked: () -> Unit,
    onDraggableChanged: (Boolean) -> Unit,
    navigateToLoginCustomTabs: () -> Unit,
    navigateToUpdateBookmarkFolder: (BookmarkFolder, (BookmarkFolder?) -> Unit) -> Unit,
    navigateToCreateBookmarkFolder: ((BookmarkFolder?) -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ObvoZoAddViewModel = koinViewModel(parameters = { parametersOf(data) })
) {
    val context = LocalContext.current
    // remember keeps one SnackbarHostState across recompositions, so a snackbar that is already
    // showing survives state changes.
    val snackbarHostState = remember { SnackbarHostState() }
    // Folder for which the confirmation dialog is shown; null hides the dialog.
    var selectedFolder by remember { mutableStateOf<BookmarkFolder?>(null) }
    // Starting from null means the first composition sees no event, and collection pauses while
    // the lifecycle is below STARTED.
    val event by viewModel.events.collectAsStateWithLifecycle(initialValue = null)
    val viewState by viewModel.uiStateFlow.collectAsState()
    // The refresh load state of these items decides which of the three bodies below is shown.
    val pagingItems = viewState.paging.collectAsLazyPagingItems()

    // Keyed on Unit, this runs once each time the screen enters composition and does not run again
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.onCreateFolderScreenShown()
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            ObvoZoAddTopAppBar(
                onBackClicked = {
                    viewModel.onAddFolderClicked()
                    onBackClicked()
                },
                modifier = Modifier.fillMaxWidth()
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = AppTheme.colors.background,
        contentWindowInsets = defaultScaffoldInsets()
    ) { padding ->
        AnimatedContent(
            targetState = pagingItems.loadState.refresh,
            modifier = Modifier.padding(padding),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "ObvoZoAddScreen",
            // Animate only when the kind of load state changes
            contentKey = { it::class.simpleName }
        ) { state ->
            when {
                // This branch is checked first, so isLoadingOverlay shows the spinner even when
                // refresh is NotLoading and data is ready.
                state is LoadState.Loading || viewState.isLoadingOverlay -> {
                    LoadingState(modifier = Modifier.fillMaxSize())
                }

                state is LoadState.Error -> {
                    // Retry re-runs the failed page loads on the same pagingItems, and the screen
                    // returns to the Loading branch.
                    ErrorStateContent(
                        modifier = Modifier.padding(24.dp).fillMaxSize(),
                        icon = AppTheme.illustrations.error,
                        title = stringResource(R.string.bookmark_folders_error_title),
                        message = stringResource(R.string.bookmark_folders_error_description),
                        primaryButtonText = stringResource(R.string.bookmark_folders_error_retry),
                        onPrimaryClick = { pagingItems.retry() }
                    )
                }

                state is LoadState.NotLoading -> {
                    // Add and remove go straight to the view model, while rename, create and
                    // delete first pass through navigation or the dialog below.
                    ObvoZoAddContent(
                        folder = viewState.data,
                        pagingAdapter = pagingItems,
                        requestToAddToFolder = viewModel::addRecipeToFolder,
                        requestToRemoveFromFolder = viewModel::removeRecipeFromFolder,
                        onUpdateNameClicked = { folder ->
                            navigateToUpdateBookmarkFolder(folder) { updatedFolder ->
                                if (updatedFolder != null) {
                                    // A null result from the rename destination leaves the view
                                    // model untouched.
                                    viewModel.renameFolder(updatedFolder)
                                }
                            }
                        },
                        onDeleteClicked = { folder -> selectedFolder = folder },
                        onCreateFolderClicked = {
                            navigateToCreateBookmarkFolder { createdFolder ->
                                if (createdFolder != null) {
                                    // Only a non-null created folder is forwarded, so a null
                                    // result makes no view model call.
                                    viewModel.createNewFolderWithReFetch(createdFolder)
                                }
                            }
                        },
                        onDraggableChanged = onDraggableChanged,
                        modifier = Modifier.testTag("bookmark_folders_add_content").fillMaxSize()
                    )
                }

                else -> {}
            }
        }

        // The dialog is composed only while selectedFolder is set; only onDismissRequest resets
        // it, because onPositive calls deleteFolder and does not change selectedFolder.
        selectedFolder?.let { folder ->
            MiseAlertDialog(
                title = stringResource(R.string.bookmark_folders_delete_dialog_title, folder.name),
                message = stringResource(R.string.bookmark_folders_delete_dialog_message),
                positiveText = stringResource(R.string.bookmark_folders_delete_dialog_confirm),
                negativeText = stringResource(R.string.bookmark_folders_dialog_cancel),
                onPositive = { viewModel.deleteFolder(folder) },
                onDismissRequest = { selectedFolder = null }
            )
        }

        // Keyed on event, so each new event value restarts the effect. A snackbar still suspended
        // in showSnackbar is then cancelled, and an event equal to the previous one does not fire
        // again.
        LaunchedEffect(event) {
            when (val currentEvent = event) {
                is AddFolderUiState.ShowMessage -> {
                    snackbarHostState.showSnackbar(
                        message = context.resolveText(currentEvent.message),
                        duration = SnackbarDuration.Short
                    )
                }

                // AuthRequired is matched by equality rather than type, and it hands control to
                // the caller's login navigation.
                AddFolderUiState.AuthRequired -> navigateToLoginCustomTabs()
                else -> Unit
            }
        }
    }
}
