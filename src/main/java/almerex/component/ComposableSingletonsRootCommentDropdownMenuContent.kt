/*
 * Holds four composable lambdas as object fields, so each is created once and the same instance is
 * reused on every recomposition. One is the overflow icon that opens the comment menu; the other
 * three are label-styled texts for the menu's top, middle and bottom items. The painter, tint,
 * strings and text style are read from AppTheme and CommentMenuStrings each time a lambda is
 * invoked.
 */
package almerex.component

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import commentres.CommentMenuStrings
import app.mise.compose.AppTheme

object ComposableSingletonsRootCommentDropdownMenuContent {
    /**
     * The content description is a fixed English literal, unlike the item texts, which come from
     * string resources.
     */
    val openMenuIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = AppTheme.icons.overflowVerticalRegular),
            contentDescription = "Open comment menu",
            tint = AppTheme.colors.iconDefault
        )
    }

    val menuItemTopText: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = CommentMenuStrings.menuItemTop
            ),
            style = AppTheme.typography.label
        )
    }

    val menuItemMiddleText: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = CommentMenuStrings.menuItemMiddle
            ),
            style = AppTheme.typography.label
        )
    }

    val menuItemBottomText: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = CommentMenuStrings.menuItemBottom
            ),
            style = AppTheme.typography.label
        )
    }
}
