/*
 * Draws the view-all tile: a circular elevated button holding the arrow icon, with a localized
 * caption centred beneath it.
 */
package app.search.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.search.R
import app.mise.compose.AppTheme

@Composable
public fun RecipeCarouselViewAllItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The button content is the lambda stored in ViewAllIconSingletons, so the same instance is
    // passed on each composition; 16.dp of padding surrounds the icon on every side, inside the
    // circle.
    ElevatedButton(
      onClick = onClick,
      shape = CircleShape,
      colors = ButtonDefaults.elevatedButtonColors(containerColor = AppTheme.colors.surfaceElevated),
      contentPadding = PaddingValues(16.dp),
      content = ViewAllIconSingletons.viewAllIcon
    )
    // The caption uses the caption typography and sits 8.dp below the button because of the
    // column's spacing.
    Text(
      text = stringResource(R.string.view_all),
      style = AppTheme.typography.caption
    )
  }
}
