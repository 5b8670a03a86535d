/*
 * Asks the user to confirm deleting a step. The dialog has a message but no title, built from one
 * body resource plus the shared delete and cancel labels, and each click or dismissal goes
 * straight to the matching caller callback.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import com.sellevik.android.recipe.search.restoftheworld.R as Res

@Composable
fun DeleteStepConfirmationDialogContent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    miseAlertDialog(
        message = stringResource(Res.string.delete_step_confirmation_body),
        positiveButtonText = stringResource(Res.string.delete),
        negativeButtonText = stringResource(Res.string.cancel),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
