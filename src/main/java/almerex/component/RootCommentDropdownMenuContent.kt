/*
 * Shows an overflow icon button that opens a dropdown of up to three comment actions, each shown
 * only when its own boolean is true. Whether the menu is open lives in a remembered local flag:
 * the button sets it, and dismissal or any item click clears it. Items are listed in the order
 * report, delete, edit. If all three flags are false, the menu still opens but is empty.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.comment.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import app.mise.compose.AppTheme

@Composable
fun RootCommentDropdownMenuContent(
    showEditCaption: Boolean,
    showDeleteCaption: Boolean,
    showReportCaption: Boolean,
    onEditCaptionClicked: () -> Unit,
    onDeleteCaptionClicked: () -> Unit,
    onReportCaptionClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This uses plain remember, not rememberSaveable, so an open menu closes if the activity is
    // recreated.
    val isDropdownExpanded = remember { mutableStateOf(false) }
    // The Box anchors the DropdownMenu, so the popup opens from the icon button's position.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = {
                isDropdownExpanded.value = true
            }
        ) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = "Open comment menu"
            )
        }
        // Only the button opens the menu. onDismissRequest handles outside taps and back presses
        // by clearing the same flag.
        DropdownMenu(
            expanded = isDropdownExpanded.value,
            onDismissRequest = {
                isDropdownExpanded.value = false
            },
            modifier = Modifier.background(AppTheme.colors.menuBackground)
        ) {
            if (showReportCaption) {
                // Each item calls its callback first and then collapses the menu, so the callback
                // runs while the menu is still marked as expanded.
                DropdownMenuItem(
                    text = {
                        Text(text = stringResource(id = R.string.comment_menu_third_item))
                    },
                    onClick = {
                        onReportCaptionClicked.invoke()
                        isDropdownExpanded.value = false
                    }
                )
            }
            if (showDeleteCaption) {
                DropdownMenuItem(
                    text = {
                        Text(text = stringResource(id = R.string.comment_menu_second_item))
                    },
                    onClick = {
                        onDeleteCaptionClicked.invoke()
                        isDropdownExpanded.value = false
                    }
                )
            }
            if (showEditCaption) {
                DropdownMenuItem(
                    text = {
                        Text(text = stringResource(id = R.string.comment_menu_first_item))
                    },
                    onClick = {
                        onEditCaptionClicked.invoke()
                        isDropdownExpanded.value = false
                    }
                )
            }
        }
    }
}
