/*
 * Keeps the icon lambdas for the serving buttons as properties of a Kotlin object. Each property
 * is initialized once, so every caller receives the same lambda instance rather than building a
 * new one at each call site.
 */
package selberio.view.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import resources.ResourceIds

/**
 * Singleton composable lambdas used by the ingredient header with conversion section.
 */
internal object IngredientHeaderSingletons {
    /**
     * Draws the decrease icon at 24 dp, tinted with the theme's primary icon color. The content
     * description is fixed English text, not a string resource.
     */
    val decreaseButtonLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = ResourceIds.ic_decrease),
                contentDescription = "Decrease serving",
                modifier = Modifier.size(24.dp),
                tint = AppTheme2.colors.iconPrimary,
            )
        }

    /**
     * Matches the decrease lambda except for the icon and description. Keep size and tint in step
     * with it so the two buttons look alike.
     */
    val increaseButtonLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = ResourceIds.ic_increase),
                contentDescription = "Increase serving",
                modifier = Modifier.size(24.dp),
                tint = AppTheme2.colors.iconPrimary,
            )
        }

    private val peopleCountLambda: @Composable () -> Unit =
        @Composable {
            SelbeRioRecipeIngredientHeaderWithConversionSection(
                serving = "1 people",
                onIncreaseServingClicked = { },
                onDecreaseServingClicked = { },
            )
        }
}
