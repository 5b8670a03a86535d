package app.userprofile.valrilia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import m0.d0_2

internal object BralaLiaContentSingletons {
  /**
   * Kept in an object, so every caller reuses this one lambda for a 16dp gap.
   */
  internal val lambda: @Composable d0_2.() -> Unit = {
      Spacer(Modifier.height(16.dp))
  }
}
