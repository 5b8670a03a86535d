/*
 * Holds two fixed decorative icon lambdas. The primary icon is tinted with the theme's iconTint,
 * while the secondary uses the fixed ColorPalette.accent, which does not follow the theme.
 */
package app.obvozo.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.obvozo.nav.ObvoZoMultiAddIcons
import app.mise.compose.AppTheme
import app.mise.compose.ColorPalette

internal object ObvoZoMultiAddItemSingletons {
  val `lambda-1`: @Composable () -> Unit = {
    Icon(
      painter =
          painterResource(id = ObvoZoMultiAddIcons.primaryIcon),
      contentDescription =
          null,
      tint =
          AppTheme.colors.iconTint,
    )
  }

  val `lambda-2`: @Composable () -> Unit = {
    Icon(
      painter =
          painterResource(id = ObvoZoMultiAddIcons.secondaryIcon),
      contentDescription =
          null,
      tint =
          ColorPalette.accent,
    )
  }
}
