/*
 * Shows a publish-recipe confirmation through miseAlertDialog with localized title and button
 * texts, forwarding the caller's three callbacks unchanged.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import resources.R
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog

@Composable
fun PublishRecipeConfirmationDialogContent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // A title is passed but no message, the reverse of the delete-ingredient dialog, which has a
    // message and no title.
    miseAlertDialog(
        title = stringResource(R.string.publish_recipe_dialog_title),
        positiveButtonText = stringResource(R.string.publish_recipe_dialog_positive_button),
        negativeButtonText = stringResource(R.string.publish_recipe_dialog_negative_button),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
