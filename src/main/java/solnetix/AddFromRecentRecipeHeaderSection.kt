/*
 * Lays out a header row with a close icon button at the start, a centered title and an invisible
 * placeholder at the end. Tapping the icon calls the caller's onCloseButtonClicked, and the
 * composable keeps no state of its own.
 */
package solnetix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSpecial
import resources.R

@Composable
internal fun AddFromRecentRecipeHeaderSection(
    onCloseButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier) {
            IconButton(onClick = onCloseButtonClicked) {
                // The fixed content description is what accessibility services read for this icon,
                // and the tint follows the theme's onSurface color.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close",
                    tint = AppTheme2.colors.onSurface
                )
            }
        }
        // weight(1f) gives the title all the width left after both side elements are measured, so
        // TextAlign.Center centers it in the whole row only while those two elements are equally
        // wide.
        Text(
            text = stringResource(id = R.string.add_from_recent_recipe_title),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = AppTheme2.typography.titleLarge
        )
        // Invisible, disabled button mirroring the close button on the other side
        ButtonSpecial(
            modifier = Modifier.alpha(0f),
            enabled = false,
            icon = R.drawable.ic_close,
            onClick = {}
        )
    }
}
