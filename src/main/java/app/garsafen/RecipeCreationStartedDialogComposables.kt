/*
 * Exposes two composable lambdas for a started dialog. One emits nothing, and the other draws an
 * icon tinted by the theme.
 */
package app.garsafen

import androidx.compose.runtime.Composable
import app.holder.Holder
import app.mise.compose.AppTheme2
import graphics.ComposeUtils
import widgets.IconButtons

object RecipeCreationStartedDialogComposables {

    val startedDialogEmptyLambda: @Composable () -> Unit = {
        startedDialogEmpty()
    }

    val startedDialogContentLambda: @Composable () -> Unit = {
        startedDialogContent()
    }

    @Composable
    private fun startedDialogEmpty() {}

    @Composable
    private fun startedDialogContent() {
        // The painter comes from Holder.marker through ComposeUtils, and the icon has no content
        // description.
        IconButtons.vectorIcon(
            ComposeUtils.painter(Holder.marker),
            contentDescription = null,
            tint = AppTheme2.colors().dialogIconTint(),
        )
    }
}
