/*
 * Holds reusable lazy-list content for the add content screen.
 */
package obvozo.list.add

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.AppTheme2

internal object ObvoZoAddContentSingletons {
  /**
   * The composable lambda is stored once in a val, so a lazy list can hand the same instance to an
   * item. It draws the localized add content heading at full width with 16dp padding.
   */
  val titleItem: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(ObvoZoMultiAddStrings.addContent),
      modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
      color = AppTheme2.colors.onSurface,
      style = AppTheme2.typography.subtitle
    )
  }
}
