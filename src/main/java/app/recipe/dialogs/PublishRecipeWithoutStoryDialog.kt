/*
 * Warns the user before publishing a recipe that has no story. The warning is built from its own
 * title, body and positive-button resources.
 */
package app.recipe.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import com.sellevik.android.recipe.search.restoftheworld.R as Res

@Composable
fun PublishRecipeWithoutStoryDialogContent(
    onPositiveButtonClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Unlike the other dialogs here, no negative button text or callback is passed. The caller
    // therefore reacts only to the positive click and to dismissal.
    miseAlertDialog(
        title = stringResource(Res.string.publish_recipe_without_story_dialog_title),
        message = stringResource(Res.string.publish_recipe_without_story_dialog_body),
        positiveButtonText = stringResource(Res.string.publish_recipe_without_story_dialog_positive_button),
        onPositiveButtonClicked = onPositiveButtonClicked,
        onDismissRequest = onDismissRequest
    )
}
