/*
 * Shows a dialog that offers either to pick photos to turn into recipes or to finish. Choosing
 * photos launches ImagePickerContract, and only a non-empty selection is passed to
 * onImageToRecipeClicked. Both dismissing the dialog and pressing the done button call
 * onDoneButtonClicked.
 */
package app.garsafen

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonTertiaryDialogNegative
import app.mise.compose.ButtonTertiaryDialogPositive
import app.resources.R

@Composable
fun RecipeCreationConfirmationDialog(
    onImageToRecipeClicked: (List<Uri>) -> Unit,
    onDoneButtonClicked: () -> Unit,
) {
    // The launcher is remembered across recompositions and must be registered here, during
    // composition, before the confirm button can launch it.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ImagePickerContract(),
        onResult = { uris ->
            if (uris.isNotEmpty()) {
                onImageToRecipeClicked(uris)
            }
        }
    )

    AlertDialog(
        onDismissRequest = onDoneButtonClicked,
        confirmButton = {
            ButtonTertiaryDialogPositive(
                modifier = Modifier.padding(bottom = 8.dp),
                text = stringResource(R.string.recipe_creation_confirmation_select_photos),
                onClick = {
                    imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            )
        },
        dismissButton = {
            ButtonTertiaryDialogNegative(
                modifier = Modifier.padding(bottom = 8.dp),
                text = stringResource(R.string.done),
                onClick = onDoneButtonClicked
            )
        },
        title = RecipeCreationConfirmationComposables.confirmLambda,
        text = RecipeCreationConfirmationComposables.cancelLambda,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppTheme.colors.surface
    )
}
