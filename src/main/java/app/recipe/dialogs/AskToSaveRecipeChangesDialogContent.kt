/*
 * Shows the prompt that asks whether to save recipe changes as an alert with a message and two
 * buttons, with all text taken from string resources.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import app.resources.Icons

@Composable
fun AskToSaveRecipeChangesDialogContent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Dismissal has its own callback apart from the negative button, so the caller decides whether
    // the two mean the same.
    miseAlertDialog(
        message = stringResource(Icons.askToSaveRecipeChangesMessage),
        positiveButtonText = stringResource(Icons.askToSaveRecipeChangesPositiveButtonText),
        negativeButtonText = stringResource(Icons.askToSaveRecipeChangesNegativeButtonText),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
