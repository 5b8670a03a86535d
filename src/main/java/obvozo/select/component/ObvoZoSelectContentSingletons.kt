/*
 * Holds two prebuilt composable icon lambdas that callers can pass as icon slots, such as the icon
 * of ObvoZoSelectNotFolderItem. The first draws the add icon tinted with the theme's onSurface
 * colour, and the second draws the check icon tinted white.
 */
package obvozo.select.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.obvozo.nav.ObvoZoIcons
import app.mise.compose.AppTheme2
import app.mise.compose.ColorPalette2

internal object ObvoZoSelectContentSingletons {
    val icon1: @Composable () -> Unit = { Icon(
        painter = painterResource(ObvoZoIcons.addIcon),
        contentDescription = null,
        tint = AppTheme2.colors.onSurface,
    ) }

    val icon2: @Composable () -> Unit = { Icon(
        painter = painterResource(ObvoZoIcons.checkIcon),
        contentDescription = null,
        tint = ColorPalette2.white,
    ) }
}
