/*
 * Holds a back-arrow icon composable as a lambda that is created once with the object, for callers
 * that take a no-argument composable slot.
 */
package app.recipe.ui

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2

internal object LargeScreenBackIconSingletons {

  val backIconLambda: @Composable () -> Unit = {
    buildBackIcon()
  }

  @Composable
  private fun buildBackIcon() {
    Icon(
      painter = painterResource(AppTheme2.icons.arrowLeftRegular),
      contentDescription = "Back",
    )
  }
}
