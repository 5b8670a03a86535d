/*
 * Draws a small label: a 12dp icon followed by text from a string resource, on a rounded, coloured
 * background. The caller passes resource ids and the container colour. The text colour defaults to
 * Color.Unspecified, and the icon tint defaults to the LocalContentColor in effect where the label
 * is composed.
 */
package app.mylibrary.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme

@Composable
fun MyLibraryRecipeLabel(
    iconResId: Int,
    labelResId: Int,
    containerColor: Color,
    modifier: Modifier = Modifier,
    contentColor: Color = Color.Unspecified,
    iconTint: Color = LocalContentColor.current,
) {
    // The background is applied before the padding so the colour fills the padded area. Swapping
    // the order would leave the 4dp and 2dp insets uncoloured.
    Row(
        modifier = modifier
            .background(containerColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description is the same fixed text for every label, whatever labelResId is.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = "recipe label",
            tint = iconTint,
            modifier = Modifier.size(12.dp),
        )
        // With the default Color.Unspecified, Text takes its colour from the style or the
        // surrounding content colour instead of a set value.
        Text(
            text = stringResource(labelResId),
            color = contentColor,
            style = MiseTheme.typography.labelSmall,
        )
    }
}
