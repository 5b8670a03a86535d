/*
 * Holds one composable lambda that draws the cook-today drawable as a 32dp icon in the theme's
 * primary icon tint.
 */
package recipe.view.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.R
import app.mise.compose.AppTheme

internal object SelbeRioContentSingletons {
    /**
     * As an object field this lambda is one shared instance; a null contentDescription makes the
     * icon decorative for accessibility.
     */
    val selbeRioContentLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_cook_today),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = AppTheme.colors.iconPrimary,
        )
    }
}
