/*
 * Holds one composable lambda that draws the theme's left-arrow icon with the fixed content
 * description "Back", created once and reused.
 */
package recipe.largescreen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2

object LargeScreenRecipeViewComposables {
    val backIconLambda =
        @Composable {
            Icon(
                painter = painterResource(id = AppTheme2.icons.arrowLeftRegular),
                contentDescription = "Back"
            )
        }
}
