/*
 * Supplies a reply overflow menu's content as composable lambdas: an icon and three text labels.
 * Each value is created once in the object, so every use shares the same lambda instance.
 * Resources and theme values are read only when the lambda is composed.
 */
package almerex.component

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ii.StringResources
import app.mise.compose.AppTheme

object ReplyMenuSingletons {

    /**
     * The content description is a fixed English string, unlike the menu item labels, which come
     * from string resources.
     */
    val overflowMenuIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppTheme.drawables.overflowVerticalRegular),
            contentDescription = "Open reply menu",
            tint = AppTheme.colors.secondary,
        )
    }

    val firstMenuItem: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.firstMenuItemLabel),
            style = AppTheme.typography.body,
        )
    }

    val secondMenuItem: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.secondMenuItemLabel),
            style = AppTheme.typography.body,
        )
    }

    val thirdMenuItem: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.thirdMenuItemLabel),
            style = AppTheme.typography.body,
        )
    }
}
