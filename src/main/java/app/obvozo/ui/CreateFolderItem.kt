/*
 * Draws a padded, start-aligned row holding a secondary button labelled with the create-folder
 * string, with the optional icon and tint passed straight through to the button.
 */
package app.obvozo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.mise.compose.ButtonSecondary
import app.obvozo.nav.ObvoZoMultiAddStrings

@Composable
fun RenderCreateFolderItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    iconTint: Color? = null,
) {
    // The same onClick goes to both the clickable Box and the button, so a tap on the padding or
    // on the button runs the one callback.
    Box(
        modifier = modifier
            .clickable(
                onClick = onClick,
            )
            .padding(16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        ButtonSecondary(
            text = stringResource(ObvoZoMultiAddStrings.createFolderTitle),
            icon = icon,
            iconTint = iconTint,
            onClick = onClick
        )
    }
}
