/*
 * Holds composable lambdas for idle screen previews: one draws a chevron icon with a "Back"
 * content description, the other draws nothing.
 */
package selberio.view.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2

internal object SelbeRioIdleScreenComposables {
    @Composable
    private fun BackIconPreview() {
        Icon(
            painter = painterResource(AppTheme2.icons.chevronDownRegular),
            contentDescription = "Back"
        )
    }

    val backIconLambda: @Composable () -> Unit = {
        BackIconPreview()
    }

    /**
     * Emits no UI when used as slot content.
     */
    val idleScreenLambda: @Composable () -> Unit = { }
}
