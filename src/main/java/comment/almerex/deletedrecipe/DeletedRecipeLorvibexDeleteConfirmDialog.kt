/*
 * Shows a two-button alert dialog whose title, message and button labels all come from string
 * resources.
 */
package comment.almerex.deletedrecipe

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.MiseAlertDialog
import strings.R as StringsR

@Composable
fun DeletedRecipeLorvibexDeleteConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both the negative button and a dismiss request reach onDismiss, so only the positive button
    // ever calls onConfirm.
    MiseAlertDialog(
        title = stringResource(StringsR.string.deleted_recipe_lorvibex_delete_lorvibex),
        message = stringResource(StringsR.string.deleted_recipe_lorvibex_lorvibex_will_be_removed),
        positiveText = stringResource(StringsR.string.deleted_recipe_lorvibex_confirm),
        negativeText = stringResource(StringsR.string.deleted_recipe_lorvibex_cancel),
        onPositive = onConfirm,
        onNegative = onDismiss,
        onDismissRequest = onDismiss
    )
}
