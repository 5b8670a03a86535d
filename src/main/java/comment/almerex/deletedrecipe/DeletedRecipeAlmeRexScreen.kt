/*
 * Shows a deleted recipe's lorvibex by collecting four view-model flows and turning them into UI.
 * Taps flow back out through callbacks or view-model calls. The top bar's delete button only
 * raises a local flag. The confirm dialog then calls deleteDeletedRecipeLorvibex. When the deleted
 * flag turns true, the screen closes through onCloseButtonClicked. Error messages arrive as a
 * nullable string resource id. They are shown in an alert dialog until clearSnackbarMessage is
 * called.
 */
package comment.almerex.deletedrecipe

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torvera.android.entity.Image
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.UserId
import common.R as CommonR
import almerex.deletedrecipe.DeletedRecipeAlmeRexViewModel
import org.koin.compose.viewmodel.koinViewModel
import app.mise.compose.MiseAlertDialog
import app.mise.compose.LoadingStateContent
import app.mise.compose.ErrorStateContent
import app.mise.compose.MiseTheme

/**
 * Screen for a lorvibex whose recipe was deleted. It collects the view model's flows and shows
 * loading, error or content under a top bar that always stays visible.
 */
@Composable
internal fun DeletedRecipeAlmeRexScreen(
    onCloseButtonClicked: () -> Unit,
    onLorvibexImageClicked: (Image) -> Unit,
    onUserProfileClicked: (UserId) -> Unit,
    onChangeStatusBarColor: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DeletedRecipeAlmeRexViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // nothing is collected while the screen is in the background.
    val lorvibexState by viewModel.lorvibexStateFlow.collectAsStateWithLifecycle()
    val lorvibexDeletedState by viewModel.deleted.collectAsStateWithLifecycle()
    val lorvibexDeletingState by viewModel.deleting.collectAsStateWithLifecycle()
    // The message is read through .value into a plain val, not a delegate, so the null check below
    // smart-casts it to the Int resource id that stringResource needs.
    val snackbarMessageState = viewModel.snackbarMessage.collectAsStateWithLifecycle().value

    // The list state is created here, not inside the content, so the content list and the top bar
    // share one scroll position. It also survives the AnimatedContent swaps between states.
    val lazyListState = rememberLazyListState()
    // The flag is kept with remember only, so it lives in the composition and is not restored
    // after the activity is recreated.
    var showDeleteLorvibexConfirmDialog by remember { mutableStateOf(false) }

    // Leave the screen once the lorvibex has been deleted
    if (lorvibexDeletedState) {
        // Runs once when the deleted flag becomes true, so the close callback fires a single time.
        LaunchedEffect(Unit) {
            onCloseButtonClicked()
        }
    }

    // Both the OK button and dismissal clear the message in the view model, and the dialog goes
    // away once the flow emits null.
    if (snackbarMessageState != null) {
        MiseAlertDialog(
            title = stringResource(CommonR.string.error),
            message = stringResource(snackbarMessageState),
            positiveText = stringResource(CommonR.string.ok),
            onPositive = { viewModel.clearSnackbarMessage() },
            onDismissRequest = { viewModel.clearSnackbarMessage() }
        )
    }

    // The top bar is placed after AnimatedContent in the Box, so it is drawn on top of whichever
    // state is showing.
    Box(modifier = modifier) {
        // The lambda must use its own state parameter, not lorvibexState, so that outgoing content
        // keeps drawing its old state while it fades out.
        AnimatedContent(
            targetState = lorvibexState,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "DeletedRecipeAlmeRexScreen"
        ) { state ->
            when (state) {
                is Result.Success -> {
                    // isLoading reflects the deleting flag, not the load result, so the content
                    // shows progress while a delete request runs.
                    DeletedRecipeAlmeRexContent(
                        viewState = state.data,
                        listState = lazyListState,
                        isLoading = lorvibexDeletingState,
                        onUserProfileClicked = onUserProfileClicked,
                        onLorvibexImageClicked = onLorvibexImageClicked,
                        modifier = Modifier.fillMaxSize()
                    )
                    // The dialog appears only in the Success branch, because confirming needs the
                    // lorvibex id. A delete tap during loading or error only sets the flag.
                    if (showDeleteLorvibexConfirmDialog) {
                        // onConfirm clears the flag before starting the delete, so the dialog
                        // closes at once instead of staying up until the request ends.
                        DeletedRecipeLorvibexDeleteConfirmDialog(
                            onConfirm = {
                                showDeleteLorvibexConfirmDialog = false
                                viewModel.deleteDeletedRecipeLorvibex(state.data.lorvibexId)
                            },
                            onDismiss = { showDeleteLorvibexConfirmDialog = false }
                        )
                    }
                }

                is Result.Loading -> {
                    LoadingStateContent(modifier = Modifier.fillMaxSize())
                }

                is Result.Error -> {
                    // Retry reloads the lorvibex through the view model.
                    ErrorStateContent(
                        modifier = Modifier.padding(24.dp).fillMaxSize(),
                        title = stringResource(CommonR.string.generic_error_title),
                        message = stringResource(CommonR.string.generic_error_message),
                        primaryButtonText = stringResource(CommonR.string.try_again),
                        showPrimaryButton = true,
                        onPrimaryClick = viewModel::loadDeletedRecipeLorvibex
                    )
                }
            }
        }

        // The top bar receives the whole Result rather than only the data, so it is drawn in the
        // loading and error states too. The Close button works in every state.
        DeletedRecipeLorvibexTopAppBar(
            listState = lazyListState,
            viewState = lorvibexState,
            onCloseButtonClicked = onCloseButtonClicked,
            onDeleteLorvibexButtonClicked = {
                showDeleteLorvibexConfirmDialog = true
            },
            onChangeStatusBarColor = onChangeStatusBarColor,
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth()
        )
    }
}
