/*
 * Warns the user before publishing a recipe that has no image, and offers a choice between
 * publishing anyway and cancelling.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import com.sellevik.android.recipe.search.restoftheworld.R as Res

@Composable
fun PublishRecipeWithoutImageDialogContent(
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The positive button takes its label from a resource of its own instead of the shared delete
    // label. The caller's positive callback decides whether publishing goes ahead, and dismissal
    // reaches onDismissRequest separately from the cancel callback.
    miseAlertDialog(
        title = stringResource(Res.string.publish_recipe_without_image_dialog_title),
        message = stringResource(Res.string.publish_recipe_without_image_dialog_body),
        positiveButtonText = stringResource(Res.string.publish_recipe_without_image_dialog_positive_button),
        negativeButtonText = stringResource(Res.string.cancel),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
