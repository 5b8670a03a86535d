/*
 * Keeps one reusable composable that draws a snackbar for the given SnackbarData, with its action
 * colour taken from AppTheme2.
 */
package app.alsadex

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.mise.compose.AppTheme2

@Suppress("FunctionName")
object ComposableSingletons {
    val screenContent: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            snackbarData = data,
            actionColor = AppTheme2.colors.snackbarActionColor,
        )
    }
}
