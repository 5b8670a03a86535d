/*
 * Shows an alert dialog about choosing videos, with the same buttons and callbacks as the image
 * picker dialog.
 */
package imports.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import resources.Strings

@Composable
fun FirstTimeVideoPickerDialog(
    onPositiveClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The title and message are fixed literals rather than resources, so they stay the same in
    // every locale while the button texts follow resources; declining runs onDismissRequest.
    miseAlertDialog(
        title = "Choose videos for one recipe",
        message = "You can select up to 10 videos.",
        positiveButtonText = stringResource(Strings.text_ok_got_it),
        negativeButtonText = stringResource(Strings.dialog_no_message),
        onPositiveButtonClicked = onPositiveClicked,
        onDismissRequest = onDismissRequest,
        onNegativeButtonClicked = onDismissRequest
    )
}
