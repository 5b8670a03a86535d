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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.obvozo.ui.ObvoZoMultiAddContent
import app.mise.compose.AppTheme2
import app.mise.compose.LoadingState
import app.mise.compose.MiseAlertDialog
import ui.compose.utils.toWindowInsets
import app.ui.extensions.resolveText
import app.ui.recipe.RecipeDialog
import obvozo.list.add.ObvoZoAddTopAppBar
import com.torvera.android.R
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddOneOffEvent.Finished
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddOneOffEvent.NavigateToCreate
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddOneOffEvent.NavigateToLoginCustomTabs
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddOneOffEvent.NavigateToPaywall
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddOneOffEvent.NavigateToUpdate
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddOneOffEvent.SetPendingCount
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddOneOffEvent.ShowSnackbar
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddOneOffEvent.UpdateSelectedFolder
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnCountChanged
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnDeleteFolderClicked
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnDeleteFolderConfirmed
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnEditFolderClicked
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnFolderCheckChanged
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnFolderUpdated
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnFooterActionClicked
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnNewFolderCreated
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnRecipeClicked
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnSaveClicked
import com.torvera.android.obvozo.list.multiadd.ObvoZoMultiAddViewEvent.OnSwitchChanged
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.obvozo.ObvoZoMultiAddResultBundle
import com.torvera.android.entity.obvozo.toBookmarkFolder
import com.torvera.android.entity.obvozo.toOrganizeStatusFolderItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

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
    // The context is captured here because resolveText inside the effect needs it, and composition
    // locals can't be read in a coroutine.
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Folder whose deletion waits for confirmation in a dialog
    var selectedFolder by remember { mutableStateOf<OrganizeStatusFolderItem?>(null) }
    // True while the save confirmation dialog is shown.
    var showingDialog by remember { mutableStateOf(false) }
    // A non-null value shows the count dialog with that number. Null hides it.
    var pendingCount by remember { mutableStateOf<Int?>(null) }
    // Events start as null, which matches the else branch and does nothing. An event equal to the
    // previous one leaves the state unchanged, so the effect below does not run again for it.
    val event by viewModel.events.collectAsStateWithLifecycle(initialValue = null)
    val viewState by viewModel.stateFlow.collectAsState()
    // The refresh load state of these items decides whether loading, error or the folder list is
    // shown.
    val pagingItems = viewState.folderItems.collectAsLazyPagingItems()

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onScreenStarted()
    }

    // System back follows the same order as the top bar's back action, with the view model
    // notified first.
    BackHandler {
        viewModel.onScreenClosed()
        onBackClicked()
    }

    Box(modifier = modifier) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ObvoZoAddTopAppBar(
                    {
                        viewModel.onScreenClosed()
                        onBackClicked()
                    },
                    Modifier.fillMaxWidth(),
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState, Modifier.navigationBarsPadding()) },
            containerColor = AppTheme2.colors.background,
            contentWindowInsets = PaddingValues.Zero.toWindowInsets(),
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
                        LoadingState.LoadingStateContent(modifier = Modifier.fillMaxSize())
                    }
                    is LoadState.Error -> {
                        RecipeDialog(
                            modifier = Modifier.padding(24.dp).fillMaxSize(),
                            image = AppTheme2.drawables.error,
                            title = stringResource(R.string.bookmark_folders_error_title),
                            message = stringResource(R.string.bookmark_folders_error_message),
                            primaryButtonText = stringResource(R.string.bookmark_folders_error_retry),
                            isVisible = true,
                            onPrimaryButtonClicked = { pagingItems.retry() },
                        )
                    }
                    is LoadState.NotLoading -> {
                        ObvoZoMultiAddContent(
                            viewState.data,
                            pagingItems,
                            !viewState.isUserPremiumStatusEnabled,
                            viewState.isPremiumServiceAvailable || viewState.isUserPremiumStatusEnabled,
                            { folder, isChecked, position ->
                                viewModel.onViewEvent(OnFolderCheckChanged(folder.id, isChecked, position))
                            },
                            { viewModel.onViewEvent(OnSaveClicked(true)) },
                            {
                                // canSaveDirectly is checked first, so the confirmation dialog
                                // appears only when a direct save is not allowed. Both the direct
                                // save and the fallback send the same event.
                                if (viewState.canSaveDirectly) {
                                    viewModel.onViewEvent(OnSaveClicked(false))
                                } else if (viewState.requiresSaveConfirmation) {
                                    showingDialog = true
                                } else {
                                    viewModel.onViewEvent(OnSaveClicked(false))
                                }
                            },
                            { isChecked -> viewModel.onViewEvent(OnSwitchChanged(isChecked)) },
                            { viewModel.onViewEvent(OnFooterActionClicked) },
                            { viewModel.onViewEvent(OnEditFolderClicked(it.toBookmarkFolder())) },
                            { viewModel.onViewEvent(OnDeleteFolderClicked(it)) },
                            { viewModel.onViewEvent(OnRecipeClicked) },
                            onDraggableChanged,
                            { count -> viewModel.onViewEvent(OnCountChanged(count)) },
                            Modifier.testTag("bookmark_folders_multi_add_content").fillMaxSize(),
                        )
                    }
                }
            }

            // The delete dialog is shown while selectedFolder is non-null. It is set or cleared by
            // UpdateSelectedFolder events and cleared by cancel.
            selectedFolder?.let { item ->
                MiseAlertDialog(
                    message = stringResource(R.string.bookmark_folders_delete_folder_dialog_message, item.name),
                    confirmButtonText = stringResource(R.string.bookmark_folders_delete_folder_dialog_confirm),
                    dismissButtonText = stringResource(R.string.bookmark_folders_dialog_cancel),
                    onConfirm = { viewModel.onViewEvent(OnDeleteFolderConfirmed(item)) },
                    onNeutral = { selectedFolder = null },
                )
            }

            if (showingDialog) {
                MiseAlertDialog(
                    title = stringResource(R.string.bookmark_folders_save_dialog_title),
                    message = stringResource(R.string.bookmark_folders_save_dialog_message),
                    confirmButtonText = stringResource(R.string.bookmark_folders_save_dialog_confirm),
                    dismissButtonText = stringResource(R.string.bookmark_folders_dialog_cancel),
                    onConfirm = { viewModel.onViewEvent(OnSaveClicked(false)) },
                    onNeutral = { showingDialog = false },
                )
            }

            // Only a confirm label is given. Closing the dialog goes through onNeutral, which
            // clears the count and hides it.
            pendingCount?.let { count ->
                MiseAlertDialog(
                    title = stringResource(R.string.bookmark_folders_count_dialog_title),
                    message = stringResource(R.string.bookmark_folders_count_dialog_message, count),
                    confirmButtonText = stringResource(R.string.bookmark_folders_count_dialog_confirm),
                    onNeutral = { pendingCount = null },
                )
            }

            // This is keyed on the event, so each new event cancels this block and starts it
            // again. A new event therefore ends a snackbar that is still showing, because
            // showSnackbar suspends until the snackbar is dismissed.
            LaunchedEffect(event) {
                when (val currentEvent = event) {
                    is ShowSnackbar -> snackbarHostState.showSnackbar(
                        message = context.resolveText(currentEvent.message),
                        duration = SnackbarDuration.Short,
                    )
                    NavigateToLoginCustomTabs -> navigateToLoginCustomTabs()
                    is Finished -> {
                        // All exit paths tell the view model the screen is closing before leaving.
                        // Here the result is also delivered before onBackClicked pops the screen.
                        viewModel.onScreenClosed()
                        onObvoZoMultiAddUpdated(currentEvent.result)
                        onBackClicked()
                    }
                    NavigateToPaywall -> navigateToPaywall()
                    is NavigateToUpdate -> navigateToUpdateBookmarkFolder(currentEvent.folder) { folder ->
                        if (folder != null) {
                            viewModel.onViewEvent(OnFolderUpdated(folder.toOrganizeStatusFolderItem()))
                        }
                    }
                    is NavigateToCreate -> navigateToCreateBookmarkFolder { folder ->
                        if (folder != null) {
                            viewModel.onViewEvent(OnNewFolderCreated(folder.toOrganizeStatusFolderItem()))
                        }
                    }
                    is UpdateSelectedFolder -> selectedFolder = currentEvent.folder
                    is SetPendingCount -> pendingCount = currentEvent.count
                    else -> Unit
                }
            }
        }

        // The overlay is drawn after the Scaffold inside the same Box, so it sits on top of
        // everything, including the top bar.
        AnimatedVisibility(
            visible = viewState.isLoadingOverlay,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LoadingState.LoadingStateContent(modifier = Modifier.fillMaxSize())
        }
    }
}
