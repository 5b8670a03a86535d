/*
 * Shows a bottom bar with one primary save button. Clicks on the bar's own area are consumed, and
 * its background is partly see-through.
 */
package app.obvozo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.AppTheme
import app.mise.compose.ButtonPrimary
import androidx.compose.foundation.layout.navigationBarsPadding

@Composable
fun ObvoZoMultiAddBottomBar(
  onClickedSave: () -> Unit,
  modifier: Modifier = Modifier
) {
  // The modifier order matters. The caller's modifier applies first, then the 85%-opaque surface
  // background. After that, navigationBarsPadding lifts the button above the system navigation
  // bar, and the 24dp padding sits inside the background, so the background also covers the inset
  // and padding areas.
  Box(
    modifier =
      modifier
        // Consumes clicks without an indication so they don't pass through the bar.
        .clickable(interactionSource = null, indication = null) {}
        .background(AppTheme.colors.surface.copy(alpha = 0.85f))
        .navigationBarsPadding()
        .padding(24.dp)
  ) {
    ButtonPrimary(
      text = stringResource(id = ObvoZoMultiAddStrings.saveLabel),
      onClick = onClickedSave,
    )
  }
}
