/*
 * Shows the create-folder content, forwards its clicks to the view model and reacts to the states
 * it emits. A Created state pops back with that folder, while a Failed state shows an error dialog
 * until it is dismissed. Closing first reports the close to the view model and then pops back with
 * null.
 */
package app.obvozo.create

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ph.CreateBookmarkFolderContent
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.miseAlertDialog
import app.ui.extensions.resolve
import com.torvera.android.entity.Text
import com.torvera.android.entity.obvozo.BookmarkFolder
import org.koin.androidx.compose.koinViewModel

@Composable
fun CreateBookmarkFolderScreen(
    popBackStackWithResult: (BookmarkFolder?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CreateBookmarkFolderViewModel = koinViewModel()
) {
    // Starts as null before any state arrives, and the effect below ignores that case.
    val screenState by viewModel.state.collectAsStateWithLifecycle(null)
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the failure message to display, and null means no dialog is shown.
    var text: Text? by remember { mutableStateOf(null) }

    // Reruns on each change of the collected state.
    LaunchedEffect(screenState) {
        when (val state = screenState) {
            is CreateBookmarkFolderState.Created -> {
                popBackStackWithResult(state.folder)
            }
            is CreateBookmarkFolderState.Failed -> {
                text = state.message
            }
            else -> Unit
        }
    }
    // Keyed on Unit, so the shown event is sent once when the screen enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleViewEvent(ViewEvent.OnShown)
    }
    CreateBookmarkFolderContent(
        snackbarHostState = snackbarHostState,
        onCloseButtonClicked = {
            dismissScreen(viewModel, popBackStackWithResult)
        },
        onCreateButtonClicked = { folderName ->
            onCreateClicked(viewModel, folderName)
        },
        modifier = modifier
    )
    // Dismissing the dialog sets the text back to null, which removes the dialog.
    text?.let { nonNullText ->
        miseAlertDialog(
            title = stringResource(ObvoZoMultiAddStrings.errorDialogTitle),
            message = resolve(nonNullText),
            positiveButtonText = stringResource(ObvoZoMultiAddStrings.errorDialogConfirm),
            onDismissRequest = { text = null }
        )
    }
}

private fun dismissScreen(
    viewModel: CreateBookmarkFolderViewModel,
    popBackStackWithResult: (BookmarkFolder?) -> Unit
) {
    viewModel.handleViewEvent(ViewEvent.OnCloseButtonClicked)
    // Passes null to the caller so that closing can be told apart from a created folder.
    popBackStackWithResult(null)
}

private fun onCreateClicked(
    viewModel: CreateBookmarkFolderViewModel,
    folderName: String
) {
    viewModel.handleViewEvent(ViewEvent.OnCreateButtonClicked(folderName))
}
