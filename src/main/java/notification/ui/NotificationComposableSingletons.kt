/*
 * Holds the top bar's title and back-icon content as lambdas created once with the object, so the
 * screen's top bar gets the same instances on every recomposition rather than new ones.
 */
package notification.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.SettingsIcons
import resources.SettingsStrings
import app.mise.compose.AppTheme2

internal object NotificationComposableSingletons {

    val titleLambda: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(SettingsStrings.notificationSettings),
            style = AppTheme2.typography.titleLarge,
        )
    }

    /**
     * Tinted with the theme's onSurface color; the IconButton that receives this lambda handles
     * the click.
     */
    val backIconLambda: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(SettingsIcons.backIcon),
            contentDescription = "Back",
            tint = AppTheme2.colors.onSurface
        )
    }
}
