/*
 * Shows the alert for a failed upload of a recipe's main image, with a resource message, positive
 * and negative buttons, and the caller's callbacks.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import app.resources.Icons

@Composable
fun ProblemWithRecipeMainImageUploadDialogContent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The trailing comma makes this the only dialog in the set that can grow further arguments
    // without editing the last line.
    miseAlertDialog(
        message = stringResource(Icons.problemWithRecipeMainImageUploadMessage),
        positiveButtonText = stringResource(Icons.problemWithRecipeMainImageUploadPositiveButtonText),
        negativeButtonText = stringResource(Icons.problemWithRecipeMainImageUploadNegativeButtonText),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onDismissRequest = onDismissRequest,
    )
}
