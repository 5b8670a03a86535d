/*
 * Supplies composables for a US recipe creation menu: a headline title with fixed English text and
 * a themed icon whose vector comes from c_2.a applied to Icons.Default.
 */
package app.garsafen

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.mise.compose.AppTheme
import l1.c_2

object UsRecipeCreationMenuComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = "Save your family recipes",
            style = AppTheme.typography.headline
        )
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = c_2.a(Icons.Default),
            contentDescription = null,
            tint = AppTheme.colors.iconDefault
        )
    }

    private val actionLambda: @Composable () -> Unit = {
        USRecipeCreationMenuScreen(
            true,
            {},
            {},
            {},
            {}
        )
    }
}
