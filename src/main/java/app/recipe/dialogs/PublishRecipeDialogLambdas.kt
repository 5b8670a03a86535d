/*
 * Holds ready-made composable lambdas for the publish-recipe confirmation dialog: a centered
 * message built from two string resources, and two action blocks that differ only in whether the
 * dismiss action is shown. Both action blocks pass no-op callbacks.
 */
package app.recipe.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.mise.compose.AppTheme2
import resources.Icons

object PublishRecipeDialogLambdas {
    /**
     * The two strings are joined with no separator, so any space between the halves must come from
     * the resources themselves.
     */
    val messageContent: @Composable () -> Unit = {
        Text(
            text = stringResource(Icons.publishMessageStart) + stringResource(Icons.publishMessageEnd),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme2.typography.bodyMedium,
        )
    }

    private val actionsContentWithoutDismiss: @Composable () -> Unit = {
        PublishImportedRecipeConfirmationDialogContent(
            onFirstAction = {},
            onSecondAction = {},
            onLinkClick = {},
            onThirdAction = {},
            showDismissAction = false,
        )
    }

    private val actionsContentWithDismiss: @Composable () -> Unit = {
        PublishImportedRecipeConfirmationDialogContent(
            onFirstAction = {},
            onSecondAction = {},
            onLinkClick = {},
            onThirdAction = {},
            showDismissAction = true,
        )
    }
}
