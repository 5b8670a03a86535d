/*
 * Draws one unselected keyword chip: a pill-shaped outlined row holding the keyword text and a
 * close icon. A tap on the row body calls onClick. The icon has its own clickable nested inside
 * the row's, so a tap on it calls onDeleteClick.
 */
package search.filters.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2

@Composable
fun KeywordItem(
    keyword: String,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered, so the same source survives recomposition. It is paired with indication = null,
    // which removes the press ripple from the row tap.
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes first, so the drawing of later modifiers is confined to the pill shape. Border
    // comes before padding, so the 1.5 dp outline sits on the outer edge with the 12 dp horizontal
    // and 8 dp vertical padding inside it.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .border(1.5.dp, AppTheme2.colors.textPrimary, CircleShape)
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill = false lets the text shrink to leave room for the icon without
        // stretching it. sizeIn keeps it at least 36 dp wide, and a long keyword is cut to one
        // line with an ellipsis.
        Text(
            text = keyword,
            modifier = Modifier
                .weight(1f, fill = false)
                .sizeIn(minWidth = 36.dp),
            style = AppTheme2.typography.bodyMedium,
            textAlign = TextAlign.Center,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis
        )
        // The icon keeps the default ripple, clipped to a 20 dp circle, unlike the row body.
        Icon(
            painter = painterResource(AppTheme2.icons.closeMedium),
            contentDescription = "Delete keyword icon",
            modifier = Modifier
                .clip(CircleShape)
                .size(20.dp)
                .clickable { onDeleteClick() },
            tint = AppTheme2.colors.textPrimary
        )
    }
}
