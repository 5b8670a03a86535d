/*
 * Four composable slot lambdas, each showing a localized string as Text in the theme's small body
 * style rather than an image. Any of them can be passed where a @Composable () -> Unit slot is
 * expected.
 */
package recipe.edit.ingredient

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.MiseTheme
import app.mise.resources.StringIds

object IngredientDropdownMenuComposables {
    /**
     * The custom getter builds a new lambda on each read, and stringResource resolves the string
     * only when the lambda runs inside composition, so it follows the current locale.
     */
    val firstMenuItemIcon: @Composable () -> Unit
        get() = {
            Text(
                stringResource(StringIds.ingredientMenuFirstItemLabel),
                style = MiseTheme.typography.bodySmall
            )
        }

    /**
     * This is the same pattern as the first item with a different string id, as are the third and
     * fourth.
     */
    val secondMenuItemIcon: @Composable () -> Unit
        get() = {
            Text(
                stringResource(StringIds.ingredientMenuSecondItemLabel),
                style = MiseTheme.typography.bodySmall
            )
        }

    val thirdMenuItemIcon: @Composable () -> Unit
        get() = {
            Text(
                stringResource(StringIds.ingredientMenuThirdItemLabel),
                style = MiseTheme.typography.bodySmall
            )
        }

    val fourthMenuItemIcon: @Composable () -> Unit
        get() = {
            Text(
                stringResource(StringIds.ingredientMenuFourthItemLabel),
                style = MiseTheme.typography.bodySmall
            )
        }
}
