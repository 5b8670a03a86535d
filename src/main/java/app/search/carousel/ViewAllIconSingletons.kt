/*
 * Stores the view-all arrow icon once as a composable lambda with a RowScope receiver, which is
 * the content shape that ElevatedButton takes.
 */
package app.search.carousel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme

object ViewAllIconSingletons {
  val viewAllIcon: @Composable() (RowScope.() -> Unit) =
      @Suppress("UNREACHABLE_CODE")
      {
        // The icon is fixed at 24.dp and tinted with the theme's primary icon colour.
        Icon(
          painter = painterResource(AppTheme.icons.arrowRightRegular),
          contentDescription = "",
          modifier = Modifier.size(24.dp),
          tint = AppTheme.colors.iconPrimary
        )
      }
}
