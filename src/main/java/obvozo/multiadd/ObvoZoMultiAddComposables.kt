/*
 * Supplies a full-screen LoadingStateContent on a dimmed black background, typed as a composable
 * extension on AnimatedVisibilityScope so callers can pass it straight to an animated-visibility
 * block as its content.
 */
package obvozo.multiadd

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.mise.compose.LoadingStateContent

object ObvoZoMultiAddComposables {

  // Half-transparent loading overlay covering the whole screen
  val content: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingStateContent(
      modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.5f)),
    )
  }
}
