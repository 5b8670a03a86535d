/*
 * Holds the back and share icon content for a large-screen top app bar as object-level lambdas,
 * each drawing a themed icon with a fixed content description.
 */
package recipe.topappbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme

internal object LargeScreenTopAppBarSingletons {
    /**
     * Created once with the object, so callers pass the same lambda instance on every composition.
     */
    val backIconLambda: @Composable () -> Unit =
        { renderBackIcon() }

    val shareIconLambda: @Composable () -> Unit =
        { renderShareIcon() }

    @Composable
    private fun renderShareIcon() {
        Icon(
            painter = painterResource(id = AppTheme.icons.share),
            contentDescription = "Share recipe",
        )
    }

    @Composable
    private fun renderBackIcon() {
        Icon(
            painter = painterResource(id = AppTheme.icons.chevronDownRegular),
            contentDescription = "Back",
        )
    }
}
