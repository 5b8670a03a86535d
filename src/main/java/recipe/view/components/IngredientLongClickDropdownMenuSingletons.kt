/*
 * Holds one shared composable lambda that draws the copy label in the theme's menu item style, for
 * reuse as dropdown menu content.
 */
package recipe.view.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import recipe.R
import app.mise.compose.AppTheme

internal object IngredientLongClickDropdownMenuSingletons {
    val dropdownMenuContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.copy),
            style = AppTheme.typography.menuItem,
        )
    }
}
