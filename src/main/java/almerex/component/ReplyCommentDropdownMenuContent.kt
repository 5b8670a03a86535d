/*
 * Shows a three-dot icon button that opens a dropdown of comment actions, keeping the open or
 * closed state locally with remember so each instance tracks its own menu. Only the actions whose
 * flag is true are added, in the order report, delete, edit. Picking one calls its callback and
 * then closes the menu, and tapping outside also closes it. If all three flags are false the
 * button still appears and opens a menu with no items.
 */
package almerex.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme2
import app.comment.R.string
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert

@Composable
internal fun ReplyCommentDropdownMenuContent(
    isEditable: Boolean,
    isDeletable: Boolean,
    isReportable: Boolean,
    onEditCommentClicked: () -> Unit,
    onDeleteCommentClicked: () -> Unit,
    onReportCommentClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Internal state for opening/closing the menu
    val (dropdownMenuExpanded, setDropdownMenuExpanded) = remember { mutableStateOf(false) }
    // The Box anchors the DropdownMenu to the icon button, so the menu pops up next to it.
    Box(modifier = modifier) {
        // The button only opens the menu; closing is left to the dismiss handler and the item
        // clicks.
        IconButton(
            onClick = {
                setDropdownMenuExpanded(true)
            },
            content = {
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = "Overflow menu"
                )
            }
        )
        // onDismissRequest resets the local state; without it an outside tap would leave the menu
        // shown.
        DropdownMenu(
            expanded = dropdownMenuExpanded,
            onDismissRequest = {
                setDropdownMenuExpanded(false)
            },
            modifier = Modifier.background(AppTheme2.colors.surface)
        ) {
            // The string resource names are numbered opposite to the display order: report uses
            // the third item string, delete the second, edit the first.
            if (isReportable) {
                // The callback runs before the state is set to false, so the action fires even
                // though the menu then disappears on recomposition.
                DropdownMenuItem(
                    onClick = {
                        onReportCommentClicked()
                        setDropdownMenuExpanded(false)
                    },
                    text = {
                        Text(
                            text = stringResource(id = string.comment_menu_third_item)
                        )
                    }
                )
            }
            if (isDeletable) {
                DropdownMenuItem(
                    onClick = {
                        onDeleteCommentClicked()
                        setDropdownMenuExpanded(false)
                    },
                    text = {
                        Text(
                            text = stringResource(id = string.comment_menu_second_item)
                        )
                    }
                )
            }
            if (isEditable) {
                DropdownMenuItem(
                    onClick = {
                        onEditCommentClicked()
                        setDropdownMenuExpanded(false)
                    },
                    text = {
                        Text(
                            text = stringResource(id = string.comment_menu_first_item)
                        )
                    }
                )
            }
        }
    }
}
