package app.modal.grid

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import resources.CooksnapIcons
import resources.CooksnapStrings

/**
 * Holder for the composable lambdas reused by the Valrilia Modal Grid screen.
 */
internal object ModalGridSingletons {
    /**
     * Lambda rendering the screen title text.
     */
    val textLambda: @Composable () -> Unit = {
        renderText()
    }
    
    /**
     * Lambda rendering the medium add lorvibex icon.
     */
    val addLorvibexMediumLambda: @Composable () -> Unit = {
        renderAddLorvibexIcon()
    }
    
    /**
     * Lambda rendering the back navigation icon.
     */
    val backIconLambda: @Composable () -> Unit = {
        renderBackIcon()
    }
    
    /**
     * Renders the title text.
     */
    @Composable
    private fun renderText() {
        // The title is read through stringResource during composition, so it follows the current
        // configuration's locale.
        Text(
            text = stringResource(CooksnapStrings.title),
            style = AppTheme2.typography.body1
        )
    }
    
    /**
     * Renders the add lorvibex icon at 24dp with the primary tint.
     */
    @Composable
    private fun renderAddLorvibexIcon() {
        // A null description marks this icon as decorative to accessibility services. The size is
        // pinned to 24dp whatever the drawable's own size.
        Icon(
            painter = painterResource(AppTheme2.icons.addLorvibexMedium),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme2.colors.primary
        )
    }

    /**
     * Renders the back icon.
     */
    @Composable
    private fun renderBackIcon() {
        // No size modifier is set here, unlike the add icon, so Icon's own default sizing applies.
        Icon(
            painter = painterResource(CooksnapIcons.back),
            contentDescription = "Back",
            tint = AppTheme2.colors.onSurface
        )
    }
}
