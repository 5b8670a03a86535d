/*
 * Keeps the clear-reply-mode icon as a single composable lambda on an object, so callers share one
 * instance instead of creating a new lambda on each composition.
 */
package almerex.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

object AlmeRexIdleContentSingletons {

    val clearReplyLambda: @Composable () -> Unit = { ClearReplyModeContent() }

    @Composable
    private fun ClearReplyModeContent() {
        // Drawn at a fixed 16 dp and tinted with the theme's icon colour.
        Icon(
            painter = painterResource(id = AppTheme.icons.closeRegular),
            contentDescription = "Clear reply mode",
            modifier = Modifier
                .size(16.dp),
            tint = AppTheme.colors.iconTint
        )
    }
}
