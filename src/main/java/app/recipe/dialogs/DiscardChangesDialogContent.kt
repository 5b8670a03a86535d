/*
 * Shows a confirm/discard alert whose message comes from the caller, adding a third, neutral
 * button only when the dialog concerns recipe changes.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import app.resources.Icons

@Composable
fun DiscardChangesDialogContent(
    errorMessage: String,
    isForRecipeChanges: Boolean,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onNeutralButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // errorMessage is shown as given and is not a resource, so the caller must supply localized
    // text; when isForRecipeChanges is false the neutral text is null.
    miseAlertDialog(
        message = errorMessage,
        positiveButtonText = stringResource(Icons.confirmButtonText),
        negativeButtonText = stringResource(Icons.discardChangesNegativeButtonText),
        neutralButtonText = if (isForRecipeChanges) stringResource(Icons.discardChangesNeutralButtonText) else null,
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onNeutralButtonClicked = onNeutralButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
