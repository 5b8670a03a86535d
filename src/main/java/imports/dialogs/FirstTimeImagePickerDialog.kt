/*
 * Shows an alert dialog about choosing images, with every text taken from string resources.
 */
package imports.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import resources.Strings

@Composable
fun FirstTimeImagePickerDialog(
    onPositiveClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The negative button reuses onDismissRequest, so the caller cannot tell a declined dialog
    // from one dismissed any other way.
    miseAlertDialog(
        title = stringResource(Strings.settings_choose_one_image_text),
        message = stringResource(Strings.settings_choose_one_image_description_text),
        positiveButtonText = stringResource(Strings.text_ok_got_it),
        negativeButtonText = stringResource(Strings.dialog_no_message),
        onPositiveButtonClicked = onPositiveClicked,
        onDismissRequest = onDismissRequest,
        onNegativeButtonClicked = onDismissRequest
    )
}
