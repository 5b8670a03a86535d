/*
 * Draws a tappable row with a plus icon and the localized create folder label, and reports taps
 * through onClick.
 */
package obvozo.list.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.AppTheme2

@Composable
fun ObvoZoCreateFolderItem(
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  // clickable comes before padding, so the whole padded row, not only its content, takes taps. The
  // spacedBy value puts a 16dp gap between the icon and the text.
  Row(
    modifier = modifier
      .clickable(onClick = onClick)
      .padding(all = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Icon(
      imageVector = Icons.Default.Add,
      contentDescription = null,
      tint = AppTheme2.colors.primary
    )
    Text(
      text = stringResource(ObvoZoMultiAddStrings.createFolder),
      modifier = Modifier.weight(weight = 1f),
      color = AppTheme2.colors.onSurface,
      style = AppTheme2.typography.body
    )
  }
}
