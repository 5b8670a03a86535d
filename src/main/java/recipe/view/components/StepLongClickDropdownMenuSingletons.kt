/*
 * Holds one shared composable that renders the copy option label of the step long-press menu in
 * the theme's body style.
 */
package recipe.view.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import recipe.R
import app.mise.compose.AppTheme2

object StepLongClickDropdownMenuSingletons {
    val copyOptionText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.step_long_click_menu_option),
            style = AppTheme2.typography.body
        )
    }
}
