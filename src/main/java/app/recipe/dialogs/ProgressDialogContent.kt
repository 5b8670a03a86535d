/*
 * Shows a modal spinner dialog with a message while a recipe is loading or being deleted, picking
 * the message from the ProgressDialog state. For None the function returns before composing
 * anything, so callers can pass the current state unconditionally.
 */
package app.recipe.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.mise.compose.AppTheme2
import recipe.edit.RecipeEditViewState
import resources.Icons

@Composable
fun ProgressDialogContent(
    progressDialog: RecipeEditViewState.ProgressDialog,
    modifier: Modifier = Modifier,
) {
    // With no else branch this when must cover every ProgressDialog state, so a new state fails to
    // compile until it is handled here.
    val titleRes = when (progressDialog) {
        RecipeEditViewState.ProgressDialog.Loading -> Icons.loadingMessage
        RecipeEditViewState.ProgressDialog.Deleting -> Icons.deletingMessage
        // No dialog is shown when nothing is in progress
        RecipeEditViewState.ProgressDialog.None -> return
    }

    // The empty callback ignores back presses and outside taps, so the dialog stays until the
    // state leaves Loading or Deleting.
    Dialog(onDismissRequest = {}) {
        // Clip runs before background so the surface color takes the rounded corners, and padding
        // comes after it so the 24dp inset stays inside that color.
        Row(
            modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme2.colors.surface)
                .padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(
                color = AppTheme2.colors.primary,
            )
            // Weight lets the message fill the width left beside the spinner and wrap there.
            Text(
                stringResource(titleRes),
                Modifier.weight(1f),
                style = AppTheme2.typography.bodyLarge,
            )
        }
    }
}
