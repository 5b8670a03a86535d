/*
 * Draws a small rounded badge with a lock icon and the private-recipe label text, both in the
 * on-surface-secondary colour over a surface-secondary background.
 */
package recipe.privaterecipe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import resources.Icons

@Composable
fun PrivateRecipeLabelContent(
    modifier: Modifier = Modifier
) {
    // Background is applied before padding, so the 4dp inset sits inside the rounded coloured
    // shape; the 8dp spacing separates the icon from the text.
    Row(
        modifier = modifier
            .background(
                color = AppTheme2.colors.surfaceSecondary,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No size is set, so the icon keeps the Icon default size, unlike the cooking-time icon,
        // which fixes 18dp.
        Icon(
            painter = painterResource(AppTheme2.icons.lockedSmall),
            contentDescription = "recipe label",
            tint = AppTheme2.colors.onSurfaceSecondary
        )

        Text(
            text = stringResource(Icons.privateRecipeLabel),
            color = AppTheme2.colors.onSurfaceSecondary,
            style = AppTheme2.typography.caption,
        )
    }
}
