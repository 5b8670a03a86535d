/*
 * Shows a secondary button labelled with the create-folder string and an optional drawable icon,
 * centred in a padded box. The box and the button both receive onClick, so a tap on the button or
 * on the padding around it runs the same callback.
 */
package obvozo.select.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.ButtonSecondary
import androidx.compose.ui.graphics.Color

@Composable
fun ObvoZoSelectAddCreateFolderItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    palette: Color? = null,
) {
    // clickable comes before padding in the chain, so the 16 dp padding is inside the tap area.
    Box(modifier = modifier
        .clickable(onClick = onClick)
        .padding(16.dp),
        contentAlignment = Alignment.Center) {
        ButtonSecondary(
            text = stringResource(ObvoZoMultiAddStrings.createFolder),
            icon = iconRes,
            onClick = onClick,
        )
    }
}
