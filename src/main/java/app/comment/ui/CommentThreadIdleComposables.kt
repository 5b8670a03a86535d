/*
 * Supplies the icon for the control that clears reply mode in the comment thread. It is a 16 dp
 * close icon tinted with the theme's onSurfaceVariant color.
 */
package app.comment.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

object CommentThreadIdleComposables {
    /**
     * Only the icon is drawn; the surrounding clickable element carries the action that clears
     * reply mode.
     */
    val clearReplyModeContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Clear reply mode",
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.onSurfaceVariant,
        )
    }
}
