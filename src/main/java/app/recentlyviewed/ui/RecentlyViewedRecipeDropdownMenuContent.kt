/*
 * Shows an overflow icon button that opens a one-item menu, and that item closes the menu and then
 * calls onDeleteButtonClicked. Whether the menu is open lives only in this composable's remembered
 * state, so the caller handles just the delete callback.
 */
package app.recentlyviewed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import user.R

@Composable
fun RecentlyViewedRecipeDropdownMenuContent(
    onDeleteButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts closed each time this enters composition, because remember does not keep the value
    // across configuration changes.
    var isDropdownMenuExpanded by remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Pinned to the top end, even though the Box aligns its children to the top start by
        // default.
        IconButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = { isDropdownMenuExpanded = true }
        ) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
        DropdownMenu(
            expanded = isDropdownMenuExpanded,
            onDismissRequest = {
                isDropdownMenuExpanded = false
            },
            modifier = Modifier.background(AppTheme.colors.menuBackground)
        ) {
            // Sets the flag to false before calling back, so the menu closes whatever the callback
            // does. A tap outside the menu closes it through onDismissRequest without deleting.
            DropdownMenuItem(
                text = { Text(text = stringResource(id = R.string.delete)) },
                onClick = {
                    isDropdownMenuExpanded = false
                    onDeleteButtonClicked()
                }
            )
        }
    }
}
