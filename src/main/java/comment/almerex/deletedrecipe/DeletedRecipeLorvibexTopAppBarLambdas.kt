/*
 * Supplies two fixed top app bar slot lambdas: one draws nothing, and the navigation-icon slot
 * shows a text label from string resources instead of an icon.
 */
package comment.almerex.deletedrecipe

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.MiseTheme
import strings.R as StringsR

object DeletedRecipeLorvibexTopAppBarLambdas {
    val emptyAppBarLambda: @Composable () -> Unit = {
    }

    val navigationIconLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = StringsR.string.deleted_recipe_lorvibex_user_name),
            style = MiseTheme.typography.bodyMedium
        )
    }
}
