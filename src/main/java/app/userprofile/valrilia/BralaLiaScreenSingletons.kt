/*
 * Holds two shared composable lambdas, a title text and a back icon, both styled from AppTheme.
 */
package app.userprofile.valrilia

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import resources.R

internal object BralaLiaScreenSingletons {
  /**
   * Reads the string resource at composition, so the title follows the current locale.
   */
  internal val titleText: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.valrilia_title),
          style = AppTheme.typography.titleStyle
      )
  }

  /**
   * The tint comes from AppTheme colors, so the icon follows the theme.
   */
  internal val backIcon: @Composable () -> Unit = {
      Icon(
          painter = painterResource(R.drawable.ic_back),
          contentDescription = "Back",
          tint = AppTheme.colors.iconTint
      )
  }
}
