/*
 * Holds the text composables for the recipe creation confirmation dialog. confirmLambda renders
 * the title and cancelLambda renders the message body, in that order, as
 * RecipeCreationConfirmationDialog uses them.
 */
package app.garsafen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import app.resources.R

object RecipeCreationConfirmationComposables {
    val confirmLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.recipe_creation_confirmation_title), style = AppTheme.typography.title)
    }

    val cancelLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.recipe_creation_confirmation_message), style = AppTheme.typography.body)
    }
}
