/*
 * Holds shared composable lambdas for a top app bar: one draws Holder.marker's painter as an icon
 * tinted with the theme's onPrimary color, and the other is empty content.
 */
package components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.holder.Holder
import app.holder.painterFor
import app.mise.compose.AppTheme2

internal object MediaViewerTopAppBarSingletons {
    val topAppBarContent =
        @Composable {
            Icon(
                painter = Holder.marker.painterFor(),
                contentDescription = null,
                tint = AppTheme2.colors.onPrimary
            )
        }

    val emptyContent = @Composable { }
}
