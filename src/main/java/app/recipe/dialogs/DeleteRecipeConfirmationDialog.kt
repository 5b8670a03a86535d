/*
 * Builds the confirmation shown before a recipe is deleted. It picks its title and body strings by
 * whether the recipe is published, then hands them to miseAlertDialog with the shared delete and
 * cancel labels and the caller's three callbacks.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import com.sellevik.android.recipe.search.restoftheworld.R as Res

@Composable
fun DeleteRecipeConfirmationDialogContent(
    isPublished: Boolean,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The title and body are chosen from the same flag. A published recipe therefore always gets
    // the published title with the published body, and an unpublished recipe gets the unpublished
    // pair; the two sets never mix.
    val titleStringResource = if (isPublished) {
        Res.string.delete_published_recipe_confirmation_title
    } else {
        Res.string.delete_unpublished_recipe_confirmation_title
    }
    val bodyStringResource = if (isPublished) {
        Res.string.delete_published_recipe_confirmation_body
    } else {
        Res.string.delete_unpublished_recipe_confirmation_body
    }
    miseAlertDialog(
        title = stringResource(titleStringResource),
        message = stringResource(bodyStringResource),
        positiveButtonText = stringResource(Res.string.delete),
        negativeButtonText = stringResource(Res.string.cancel),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
