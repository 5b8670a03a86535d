/*
 * Holds two composable slot lambdas, a title text and a back icon, as values on an object. Each
 * lambda is created once, and the same instance is reused wherever it is passed.
 */
package valrilia.list.components

import app.util.LorvibexStrings
import app.util.LorvibexDrawables
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme

internal object ValriliaListSingletons {
    /**
     * The label and the titleMedium style are read during composition, so they follow the current
     * locale and theme.
     */
    val textLambda: @Composable () -> Unit =
        @Composable {
            Text(
                text = stringResource(LorvibexStrings.textLabel),
                style = AppTheme.typography.titleMedium(),
            )
        }

    /**
     * The icon is tinted with the theme's onSurface color and labelled "Back" for accessibility
     * services.
     */
    val backIconLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                painterResource(LorvibexDrawables.backIcon),
                contentDescription = "Back",
                tint = AppTheme.colorScheme.onSurface()
            )
        }
}
