/*
 * Shows the screen for adding an item to bookmark folders. The view model's state drives a paged
 * folder list, a loading overlay and three dialogs, and user actions go back to it as
 * ObvoZoMultiAddEvent values. The paging refresh state chooses between the loading, error and
 * content views. One-shot ObvoZoMultiAddEffect values from viewModel.events become snackbars,
 * navigation calls or dialog state, and folder results from the create and update screens come
 * back through callbacks as further events. Leaving by the back press, the top bar or a SetResult
 * effect always calls onDoneClicked before onBackClicked.
 */
package obvozo.multiadd

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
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
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.obvozo.ui.ObvoZoMultiAddContent
import app.mise.compose.AppTheme2
import app.mise.compose.LoadingStateContent
import app.mise.compose.ErrorStateContent
import app.mise.compose.MiseAlertDialog
import ui.compose.utils.toWindowInsets
import app.ui.extensions.resolveText
import obvozo.list.add.ObvoZoAddTopAppBar
import com.torvera.android.R
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.obvozo.ObvoZoMultiAddResultBundle
import com.torvera.android.entity.obvozo.fromOrganizeStatusFolderItem
import com.torvera.android.entity.obvozo.toOrganizeStatusFolderItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * The view model gets data as its Koin parameter, and a caller may pass its own instance instead.
 * Each navigation callback that takes a lambda hands back the edited or created folder, or null,
 * through that lambda.
 */
@Composable
fun ObvoZoMultiAddScreen(
    data: ObvoZoBundle.Mode.AddToBookmarkFolder,
    onBackClicked: () -> Unit,
    onDraggableChanged: (Boolean) -> Unit,
    navigateToLoginCustomTabs: () -> Unit,
    navigateToUpdateBookmarkFolder: (BookmarkFolder, (BookmarkFolder?) -> Unit) -> Unit,
    navigateToCreateBookmarkFolder: ((BookmarkFolder?) -> Unit) -> Unit,
    navigateToPaywall: () -> Unit,
    onObvoZoMultiAddUpdated: (ObvoZoMultiAddResultBundle) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ObvoZoMultiAddViewModel = koinViewModel { parametersOf(data) },
) {
    // Used only to resolve ShowMessage text into a String for the snackbar.
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Folder whose deletion waits for confirmation in a dialog
    var selectedFolder by remember { mutableStateOf<OrganizeStatusFolderItem?>(null) }
    // True while the dialog that confirms removing the bookmark is shown; set only by the uncheck
    // branch below and cleared on dismiss.
    var showingDialog by remember { mutableStateOf(false) }
    // Holds the limit from a ShowGoToLimitReached effect; a non-null value shows the limit dialog
    // and null hides it.
    var pendingCount by remember { mutableStateOf<Int?>(null) }
    // Effects are collected below while the screen is at least started. Each one is handled, even
    // one equal to the effect before it.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each new state from stateFlow recomposes the screen, and its paging field feeds the lazy
    // paging items below.
    val viewState by viewModel.stateFlow.collectAsState()
    val pagingItems = viewState.paging.collectAsLazyPagingItems()

    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onScreenStarted()
    }

    // System back reports completion to the view model first, in the same order as the top bar's
    // back action, so the view model acts before navigation leaves.
    BackHandler {
        viewModel.onDoneClicked()
        onBackClicked()
    }

    Box(modifier = modifier) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ObvoZoAddTopAppBar(
                    {
                        // Same done-then-back order as the BackHandler above.
                        viewModel.onDoneClicked()
                        onBackClicked()
                    },
                    Modifier.fillMaxWidth(),
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState, Modifier.navigationBarsPadding()) },
            containerColor = AppTheme2.colors.background,
            contentWindowInsets = PaddingValues(0.dp).toWindowInsets(),
        ) { padding ->
            AnimatedContent(
                targetState = pagingItems.loadState.refresh,
                modifier = Modifier.padding(padding),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "ObvoZoMultiAddScreen",
                contentKey = { it::class.simpleName },
            ) { state ->
                when (state) {
                    is LoadState.Loading -> {
                        // Because contentKey is the state's class name, a change from one
                        // NotLoading value to another reuses the content without a fade; only a
                        // switch between Loading, Error and NotLoading animates.
                        LoadingStateContent(modifier = Modifier.fillMaxSize())
                    }
                    is LoadState.Error -> {
                        // The retry button asks the paging items to reload after a failed refresh,
                        // which moves the state back to Loading.
                        ErrorStateContent(
                            modifier = Modifier.padding(24.dp).fillMaxSize(),
                            title = stringResource(R.string.bookmark_folders_error_title),
                            message = stringResource(R.string.bookmark_folders_error_message),
                            primaryButtonText = stringResource(R.string.bookmark_folders_error_retry),
                            onPrimaryClick = { pagingItems.retry() },
                        )
                    }
                    is LoadState.NotLoading -> {
                        // The two flags are derived here. The third argument is true only for a
                        // user without premium status, and the fourth is true when the premium
                        // service is available or the user already has premium; for example, a
                        // user without premium and no available service gives true and false.
                        ObvoZoMultiAddContent(
                            viewState.data,
                            pagingItems,
                            !viewState.isUserPremiumStatusEnabled,
                            viewState.isPremiumServiceAvailable || viewState.isUserPremiumStatusEnabled,
                            { folder, isChecked, position ->
                                viewModel.onViewEvent(ObvoZoMultiAddEvent.OnBookmarkFolderSelectionChanged(folder.id, isChecked, position))
                            },
                            { viewModel.onViewEvent(ObvoZoMultiAddEvent.OnBookmarkSelectionChanged(true)) },
                            {
                                // Unchecking the bookmark takes one of three branches. It asks for
                                // confirmation only when isRecipeListsWithoutBookmarking is false
                                // and the item is saved in some folder; in the other two cases it
                                // sends the same deselect event straight away.
                                if (viewState.isRecipeListsWithoutBookmarking) {
                                    viewModel.onViewEvent(ObvoZoMultiAddEvent.OnBookmarkSelectionChanged(false))
                                } else if (viewState.isSavedInAnyFolder) {
                                    // The dialog's positive button later sends that deselect
                                    // event.
                                    showingDialog = true
                                } else {
                                    viewModel.onViewEvent(ObvoZoMultiAddEvent.OnBookmarkSelectionChanged(false))
                                }
                            },
                            { isChecked -> viewModel.onViewEvent(ObvoZoMultiAddEvent.OnGotoRecipeSelectionChanged(isChecked)) },
                            { viewModel.onViewEvent(ObvoZoMultiAddEvent.OnSaveButtonClicked) },
                            { viewModel.onViewEvent(ObvoZoMultiAddEvent.OnUpdateFolderButtonClicked(it.fromOrganizeStatusFolderItem())) },
                            { viewModel.onViewEvent(ObvoZoMultiAddEvent.OnDeleteFolderButtonClicked(it)) },
                            { viewModel.onViewEvent(ObvoZoMultiAddEvent.OnCreateFolderButtonClicked) },
                            onDraggableChanged,
                            { count -> viewModel.onViewEvent(ObvoZoMultiAddEvent.OnGotoRecipeLimitReached(count)) },
                            Modifier.testTag("bookmark_folders_multi_add_content").fillMaxSize(),
                        )
                    }
                }
            }

            // The delete dialog is shown while selectedFolder is non-null. It is set or cleared by
            // ShowDeleteConfirmation effects and cleared by either button.
            selectedFolder?.let { item ->
                MiseAlertDialog(
                    message = stringResource(R.string.bookmark_folders_delete_folder_dialog_message, item.name),
                    positiveText = stringResource(R.string.bookmark_folders_delete_folder_dialog_confirm),
                    negativeText = stringResource(R.string.bookmark_folders_dialog_cancel),
                    onPositive = { viewModel.onViewEvent(ObvoZoMultiAddEvent.OnConfirmDeleteFolderButtonClicked(item)) },
                    onDismissRequest = { selectedFolder = null },
                )
            }

            // Its positive button sends the same deselect event as the direct branches above, and
            // dismissing it only hides it.
            if (showingDialog) {
                MiseAlertDialog(
                    title = stringResource(R.string.bookmark_folders_save_dialog_title),
                    message = stringResource(R.string.bookmark_folders_save_dialog_message),
                    positiveText = stringResource(R.string.bookmark_folders_save_dialog_confirm),
                    negativeText = stringResource(R.string.bookmark_folders_dialog_cancel),
                    onPositive = { viewModel.onViewEvent(ObvoZoMultiAddEvent.OnBookmarkSelectionChanged(false)) },
                    onDismissRequest = { showingDialog = false },
                )
            }

            // This dialog has no negative button. Only a dismissal clears pendingCount, and count
            // is formatted into the message.
            pendingCount?.let { count ->
                MiseAlertDialog(
                    title = stringResource(R.string.bookmark_folders_count_dialog_title),
                    message = stringResource(R.string.bookmark_folders_count_dialog_message, count),
                    positiveText = stringResource(R.string.bookmark_folders_count_dialog_confirm),
                    onDismissRequest = { pendingCount = null },
                )
            }

            // collectLatest cancels the block of the effect before when a new one arrives. A new
            // effect therefore ends a snackbar that is still showing, because showSnackbar
            // suspends until the snackbar is dismissed. The effects are handled on the main
            // thread, whatever the composition's dispatcher: the view model sends them from its IO
            // dispatcher.
            LaunchedEffect(viewModel) {
                // Main.immediate runs the block at once when already on the main thread instead of
                // dispatching it again.
                withContext(Dispatchers.Main.immediate) {
                    // flowWithLifecycle stops collecting when the lifecycle drops below STARTED
                    // and starts again when it returns.
                    viewModel.events.flowWithLifecycle(lifecycleOwner.lifecycle).collectLatest { currentEvent ->
                        when (currentEvent) {
                            is ObvoZoMultiAddEffect.ShowMessage -> snackbarHostState.showSnackbar(
                                message = context.resolveText(currentEvent.message),
                                duration = SnackbarDuration.Short,
                            )
                            is ObvoZoMultiAddEffect.SetResult -> {
                                // The view model is told first, then the caller gets the result,
                                // and only then does the screen leave.
                                viewModel.onDoneClicked()
                                onObvoZoMultiAddUpdated(currentEvent.result)
                                onBackClicked()
                            }
                            // ShowPremiumUpsell is an object, so it is matched by equality without
                            // is.
                            ObvoZoMultiAddEffect.ShowPremiumUpsell -> navigateToPaywall()
                            is ObvoZoMultiAddEffect.ShowUpdateFolder -> navigateToUpdateBookmarkFolder(currentEvent.folder) { folder ->
                                if (folder != null) {
                                    // A null result is ignored, so the view model only hears of an
                                    // update when a folder comes back, converted to
                                    // OrganizeStatusFolderItem.
                                    viewModel.onViewEvent(ObvoZoMultiAddEvent.OnFolderUpdated(folder.toOrganizeStatusFolderItem()))
                                }
                            }
                            ObvoZoMultiAddEffect.NavigateToCreateFolder -> navigateToCreateBookmarkFolder { folder ->
                                if (folder != null) {
                                    // As with updates, a null result sends no event, and a created
                                    // folder reaches the view model as an
                                    // OrganizeStatusFolderItem.
                                    viewModel.onViewEvent(ObvoZoMultiAddEvent.OnNewFolderCreated(folder.toOrganizeStatusFolderItem()))
                                }
                            }
                            is ObvoZoMultiAddEffect.ShowDeleteConfirmation -> selectedFolder = currentEvent.folder
                            is ObvoZoMultiAddEffect.ShowGoToLimitReached -> pendingCount = currentEvent.limit
                        }
                    }
                }
            }
        }

        // Drawn after the Scaffold in the same Box, so the overlay covers the whole scaffold, top
        // bar included, while isLoadingOverlay is true.
        AnimatedVisibility(
            visible = viewState.isLoadingOverlay,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The fade in and out comes from AnimatedVisibility; the content is the same loading
            // view used for the Loading refresh state.
            LoadingStateContent(modifier = Modifier.fillMaxSize())
        }
    }
}
