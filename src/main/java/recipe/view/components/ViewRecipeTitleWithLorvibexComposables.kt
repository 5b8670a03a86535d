/*
 * Exposes a stored composable lambda with a RowScope receiver that calls the private
 * lorvibexTitleContent extension.
 */
package recipe.view.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ViewRecipeTitleWithLorvibexComposables {

    val lorvibexLambda: @Composable RowScope.() -> Unit = { lorvibexTitleContent() }

    @Composable
    private fun RowScope.lorvibexTitleContent() {
    }
}
