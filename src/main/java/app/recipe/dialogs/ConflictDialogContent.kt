/*
 * Shows a conflict alert for one recipe by passing localized title, message and button texts to
 * miseAlertDialog, along with the caller's three callbacks unchanged.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import resources.R
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog

@Composable
fun ConflictDialogContent(
    recipeName: String,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The message resource is formatted with recipeName, so the alert names the recipe that is in
    // conflict.
    miseAlertDialog(
        title = stringResource(R.string.conflict_dialog_title),
        message = stringResource(R.string.conflict_dialog_message, recipeName),
        positiveButtonText = stringResource(R.string.conflict_dialog_positive_button),
        negativeButtonText = stringResource(R.string.conflict_dialog_negative_button),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
