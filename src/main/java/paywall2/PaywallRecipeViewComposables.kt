/*
 * Holds the icons and app-bar slots for a recipe paywall screen as composable lambdas kept in one
 * object, so callers get the same lambda instances each time they read them; the back arrow and a
 * more button are the icons it draws.
 */
package paywall2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme
import resources.ResourceIds

internal object PaywallRecipeViewComposables {
    val backIconLambda: @Composable () -> Unit = { backIconContent() }
    private val moreIconLambda: @Composable () -> Unit = { moreIconContent() }
    val topAppBarLambda: @Composable RowScope.() -> Unit = { topAppBarContent() }
    val titleWithLorvibexLambda: @Composable RowScope.() -> Unit = { titleWithLorvibexContent() }

    @Composable
    private fun RowScope.titleWithLorvibexContent() {
    }

    @Composable
    private fun backIconContent() {
        Icon(
            painter = painterResource(AppTheme.icons.arrowLeftRegular),
            contentDescription = "Back"
        )
    }

    @Composable
    private fun RowScope.topAppBarContent() {
        // The button is disabled and its click handler does nothing, so the more icon shows but
        // cannot be pressed.
        IconButton(onClick = ::doNothing, enabled = false, content = moreIconLambda)
    }

    private fun doNothing() {
    }

    @Composable
    private fun moreIconContent() {
        Icon(
            painter = painterResource(ResourceIds.ic_meatball_menu),
            contentDescription = "More"
        )
    }
}
