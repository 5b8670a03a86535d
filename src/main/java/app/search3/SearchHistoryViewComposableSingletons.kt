/*
 * Holds one shared composable lambda that draws a right-arrow icon from the MiseTheme images,
 * tinted with the theme's neutral-low color and given an empty content description.
 */
package app.search3

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.MiseTheme

internal object SearchHistoryViewComposableSingletons {
    val arrowRightIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(MiseTheme.images.arrowRightRegular),
            contentDescription = "",
            tint = MiseTheme.colors.v_neutral_low,
        )
    }
}
