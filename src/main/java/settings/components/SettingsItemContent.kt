/*
 * Draws one tappable settings row: the title fills the spare width, an optional trailing slot
 * supplied by the caller follows, and a chevron icon closes the row. Tapping anywhere on the row
 * calls onClick.
 */
package settings.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

@Composable
fun SettingsItemContent(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: @Composable (() -> Unit)? = null
) {
    // The clickable modifier comes before padding, so the touch target includes the 16dp
    // horizontal and 6dp vertical padding. If padding moved ahead of clickable, the tappable area
    // would shrink to the content alone.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width left after the trailing slot and the chevron
        // are measured. This pushes both of them to the end edge.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.bodyLarge
        )
        // When trailingContent is null, this Box has no child and takes no width, so the chevron
        // sits right after the title.
        Box {
            trailingContent?.let { it() }
        }

        Icon(
            painter = painterResource(AppTheme.icons.chevronRightRegular),
            contentDescription = "",
            tint = AppTheme.colors.iconSecondary
        )
    }
}
