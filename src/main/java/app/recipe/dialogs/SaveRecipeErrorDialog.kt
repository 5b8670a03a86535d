/*
 * Reports a failed recipe save through miseAlertDialog with positive and negative buttons and an
 * optional neutral one. Each button is wired to its own caller callback, and onDismissRequest
 * handles dismissal.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import com.sellevik.android.recipe.search.restoftheworld.R as Res

@Composable
fun SaveRecipeErrorDialogContent(
    showExtraInfo: Boolean,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    onNeutralButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // When showExtraInfo is false, the neutral label passed is null; when it is true, the label
    // comes from the ellipsis resource. onNeutralButtonClicked is forwarded in both cases, so
    // callers do not change it when the flag changes.
    miseAlertDialog(
        title = stringResource(Res.string.save_recipe_error_dialog_title),
        message = stringResource(Res.string.save_recipe_error_dialog_body),
        positiveButtonText = stringResource(Res.string.save_recipe_error_dialog_positive_button),
        negativeButtonText = stringResource(Res.string.save_recipe_error_dialog_negative_button),
        neutralButtonText = if (showExtraInfo) stringResource(Res.string.ellipsis) else null,
        onPositiveButtonClicked = onPositiveButtonClicked,
        onNegativeButtonClicked = onNegativeButtonClicked,
        onNeutralButtonClicked = onNeutralButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
