/*
 * Stores the arrow icon once as a plain composable lambda, with no receiver scope and no explicit
 * size.
 */
package app.search.carousel

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme

object ViewComponentSingletons {
  val viewComponentIcon: @Composable() (() -> Unit) =
      @Suppress("UNREACHABLE_CODE")
      {
        Icon(
          painter = painterResource(AppTheme.icons.arrowRightRegular),
          contentDescription = "",
          tint = AppTheme.colors.iconPrimary
        )
      }
}
