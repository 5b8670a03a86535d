/*
 * Shows the alert for when saving recipe changes has failed, with a resource message, positive and
 * negative buttons, and the caller's three callbacks.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import app.resources.Icons

@Composable
fun AskToSaveRecipeChangesErrorDialogContent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The call matches AskToSaveRecipeChangesDialogContent except for the three string resources,
    // so changes to the shared layout must be made in both places.
    miseAlertDialog(
        message = stringResource(Icons.askToSaveRecipeChangesErrorMessage),
        positiveButtonText = stringResource(Icons.askToSaveRecipeChangesErrorPositiveButtonText),
        negativeButtonText = stringResource(Icons.askToSaveRecipeChangesErrorNegativeButtonText),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
