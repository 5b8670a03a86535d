/*
 * Holds ready-made composable slots for a comment overflow menu. One draws the vertical three-dot
 * icon tinted with the theme's onSurface colour. The other three draw the labels of the menu's
 * items from string resources in the bodyLarge style.
 */
package app.comment.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.comment.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import app.mise.compose.AppTheme2

object CommentDropdownMenuComposables {
    /**
     * Declared as a value of composable lambda type, so it can be passed as it is to any parameter
     * that takes a composable with no arguments.
     */
    val overflowMenuIconSlot: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = "Open comment menu",
            tint = AppTheme2.colors.onSurface
        )
    }
    /**
     * The three label slots differ only in which string resource they show, so the wording of each
     * item is kept in resources and not here.
     */
    val firstItemLabelSlot: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.comment_menu_first_item),
            style = AppTheme2.typography.bodyLarge
        )
    }
    val secondItemLabelSlot: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.comment_menu_second_item),
            style = AppTheme2.typography.bodyLarge
        )
    }
    val thirdItemLabelSlot: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.comment_menu_third_item),
            style = AppTheme2.typography.bodyLarge
        )
    }
}
