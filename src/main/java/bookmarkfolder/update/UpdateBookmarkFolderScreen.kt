/*
 * Shows the folder rename form, sends its save and close actions to the view model and reacts to
 * the results the view model sends back. A Success result pops back with the updated folder. A
 * Failure result stores its error text, and an alert dialog is drawn until the user dismisses it.
 * Closing the form logs the close and pops back with null.
 */
package bookmarkfolder.update

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.miseAlertDialog
import app.ui.extensions.resolve
import com.torvera.android.entity.Text
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.UpdateBookmarkFolderBundle
import obvozo.update.UpdateBookmarkFolderContent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun UpdateBookmarkFolderScreen(
    bundle: UpdateBookmarkFolderBundle,
    popBackStackWithResult: (bookmarkFolder: BookmarkFolder?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: UpdateBookmarkFolderViewModel = koinViewModel(parameters = { parametersOf(bundle) })
) {
    // The collected value is null until the view model sends its first result, and each new result
    // value restarts the LaunchedEffect keyed on it.
    val result = viewModel.viewEvents.collectAsStateWithLifecycle(initialValue = null)
    val errorText: MutableState<Text?> = remember { mutableStateOf(null) }
    val uiState = result.value

    LaunchedEffect(uiState) {
        when (val uiStateLaunch = result.value) {
            is UpdateBookmarkFolderResult.Success -> popBackStackWithResult(uiStateLaunch.bookmarkFolder)
            is UpdateBookmarkFolderResult.Failure -> errorText.value = uiStateLaunch.error
            else -> Unit
        }
    }
    // Keyed on Unit, so Shown is sent once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onViewEvent(UpdateBookmarkFolderViewEvent.Shown)
    }
    // The form starts out filled with the folder's current name from the bundle.
    UpdateBookmarkFolderContent(
        modifier = modifier,
        onCreateButtonClicked = { name -> viewModel.onViewEvent(
            UpdateBookmarkFolderViewEvent.Save(name))
        },
        folderName = bundle.bookmarkFolderName,
        onCloseButtonClicked = {
            viewModel.onViewEvent(UpdateBookmarkFolderViewEvent.Close)
            popBackStackWithResult(null)
        }
    )

    // The dialog exists only while an error is held, so setting the error to null on dismiss
    // removes the dialog.
    errorText.value?.let { error ->
        miseAlertDialog(
            title = stringResource(id = ObvoZoMultiAddStrings.errorDialogTitle),
            message = resolve(error),
            positiveButtonText = stringResource(id = ObvoZoMultiAddStrings.errorDialogConfirm),
            onDismissRequest = { errorText.value = null }
        )
    }
}
