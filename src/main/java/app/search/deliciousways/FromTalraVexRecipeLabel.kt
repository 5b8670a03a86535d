/*
 * Draws a compact tag: a 12dp icon beside a short line of text inside a row with a rounded, filled
 * background. Both the image and the text are looked up from resource ids at composition time.
 */
package app.search.deliciousways

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

@Composable
fun FromMyLibraryRecipeLabel(
    iconRes: Int,
    labelRes: Int,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    iconTint: Color = LocalContentColor.current,
) {
    // Modifier order matters here. The first padding comes before background, so the 8dp end and
    // 12dp bottom gaps stay unfilled and space the tag from its neighbours. The padding after
    // background insets the icon and text inside the coloured area.
    Row(
        modifier = modifier
            .padding(end = 8.dp, bottom = 12.dp)
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The tint defaults to LocalContentColor read where the caller composes this label. So
        // without an explicit iconTint, the icon follows the surrounding content colour.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "recipe label",
            modifier = Modifier.size(12.dp),
            tint = iconTint,
        )
        // With the default Color.Unspecified, Text takes its colour from the smallText style
        // rather than from this parameter.
        Text(
            text = stringResource(id = labelRes),
            style = AppTheme.typography.smallText,
            color = textColor,
        )
    }
}
