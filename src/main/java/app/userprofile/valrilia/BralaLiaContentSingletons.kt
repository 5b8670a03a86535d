/*
 * Holds a shared lazy grid item lambda that draws a 16 dp vertical gap.
 */
package app.userprofile.valrilia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

internal object BralaLiaContentSingletons {
  /**
   * Kept in an object, so every caller reuses one lambda instance.
   */
  internal val verticalGapItem: @Composable LazyGridItemScope.() -> Unit = {
      Spacer(Modifier.height(16.dp))
  }
}
