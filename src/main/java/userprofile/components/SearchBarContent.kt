/*
 * Draws a tappable, pill-shaped search field that shows only a search icon and a hint string. It
 * takes no text input itself and reports taps through onClick, so the caller decides what a tap
 * opens.
 */
package userprofile.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.Drawables
import app.mise.compose.AppTheme2

@Composable
fun SearchBarContent(
    hintText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: the border is drawn around the circle shape, clip then bounds
    // the click ripple to that pill, and padding comes after clickable so the whole pill, padding
    // included, reacts to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme2.colors.outline, CircleShape)
            .clip(CircleShape)
            .clickable { onClick() }
            .padding(12.dp, 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = Drawables.search),
            contentDescription = "Search",
            modifier = Modifier.size(24.dp),
            tint = AppTheme2.colors.onSurface
        )
        // The weighted box takes all the width left after the 24 dp icon and the 8 dp gap, so the
        // hint starts right after the icon and fills the rest of the row.
        Box(modifier = Modifier.weight(1f)) {
            Text(
                text = hintText,
                color = AppTheme2.colors.hint,
                style = AppTheme2.typography.body
            )
        }
    }
}
