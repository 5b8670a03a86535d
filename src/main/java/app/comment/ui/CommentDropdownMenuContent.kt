/*
 * Shows an overflow icon button that opens a menu of up to three comment actions, each included
 * only when its flag is true. The open state is local to this composable, and choosing an item
 * runs its callback and then closes the menu.
 */
package app.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.mise.compose.AppTheme

@Composable
fun CommentDropdownMenuContent(
    canEdit: Boolean,
    canDelete: Boolean,
    canReport: Boolean,
    onEditCommentClicked: () -> Unit,
    onDeleteCommentClicked: () -> Unit,
    onReportCommentClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The menu starts closed, and remember keeps this value across recompositions while the
    // composable stays in the composition.
    var expanded by remember { mutableStateOf(false) }

    // The menu is positioned against this box, which wraps the button.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = { expanded = true },
            content = CommentDropdownMenuComposables.overflowMenuIconSlot
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(AppTheme.colors.surface)
        ) {
            // Items appear in report, delete, edit order. With all three flags false, the menu
            // still opens but lists nothing.
            if (canReport) {
                // The callback runs first, then expanded is reset so the menu closes after the
                // choice; the other two items follow the same pattern.
                DropdownMenuItem(
                    onClick = {
                        onReportCommentClicked.invoke()
                        expanded = false
                    },
                    text = CommentDropdownMenuComposables.thirdItemLabelSlot
                )
            }

            if (canDelete) {
                DropdownMenuItem(
                    onClick = {
                        onDeleteCommentClicked.invoke()
                        expanded = false
                    },
                    text = CommentDropdownMenuComposables.secondItemLabelSlot
                )
            }

            if (canEdit) {
                DropdownMenuItem(
                    onClick = {
                        onEditCommentClicked.invoke()
                        expanded = false
                    },
                    text = CommentDropdownMenuComposables.firstItemLabelSlot
                )
            }
        }
    }
}
