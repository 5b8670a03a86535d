/*
 * Holds composable lambdas that are built once in a singleton object. CreateBookmarkFolderContent
 * passes three of them as its title, its close icon and its text field placeholder. The fourth
 * renders that whole screen with its own snackbar state and empty callbacks.
 */
package ph

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.torvera.android.R
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.AppTheme2

object ComposableSingletons {
  /**
   * Title text for the top bar, centered across the full width of the title slot.
   */
  val labelContent: @Composable () -> Unit = {
    Text(
      text = stringResource(ObvoZoMultiAddStrings.folderNameLabel),
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      style = AppTheme2.typography.titleMedium,
    )
  }

  /**
   * The content description is the literal string "Close", not a string resource, so it is not
   * localized.
   */
  val closeIconContent: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_close),
      contentDescription = "Close",
      tint = AppTheme2.colors.onSurface,
    )
  }

  /**
   * Placeholder shown while the field is empty, in the secondary text color.
   */
  val hintContent: @Composable () -> Unit = {
    Text(
      text = stringResource(
        id = ObvoZoMultiAddStrings.folderNameHint,
      ),
      style = AppTheme2.typography.bodyLarge,
      color = AppTheme2.colors.textSecondary,
    )
  }

  /**
   * A new SnackbarHostState is made inline, and both callbacks do nothing, so clicking close or
   * create has no effect beyond the screen's own text state.
   */
  val snackbarHostContent: @Composable () -> Unit = {
    val snackbarHostState = SnackbarHostState()
    CreateBookmarkFolderContent(
      snackbarHostState = snackbarHostState,
      onCloseButtonClicked = {},
      onCreateButtonClicked = {},
    )
  }
}
