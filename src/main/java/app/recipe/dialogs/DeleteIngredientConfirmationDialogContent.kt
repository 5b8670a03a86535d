/*
 * Shows a delete-ingredient confirmation through miseAlertDialog with localized message and button
 * texts, forwarding the caller's three callbacks unchanged.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import resources.R
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog

@Composable
fun DeleteIngredientConfirmationDialogContent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // No title argument is passed, so this dialog relies on miseAlertDialog's default for that
    // parameter.
    miseAlertDialog(
        message = stringResource(R.string.delete_ingredient_dialog_message),
        positiveButtonText = stringResource(R.string.delete_ingredient_dialog_positive_button),
        negativeButtonText = stringResource(R.string.delete_ingredient_dialog_negative_button),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
