/*
 * Draws one row for a folder: its name and a pluralised count on the left, and a button on the
 * right that opens a two-entry menu to rename or delete the folder. Tapping the row hands the
 * folder to the caller. Each menu entry hands the same folder object to its own callback. The only
 * state is the menu's open flag. ButtonItems keeps it for each row, so the caller holds no menu
 * state.
 */
package obvozo.select.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import obvozo.R
import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import app.mise.compose.AppTheme

/**
 * Apart from the menu flag this keeps no state. Every action goes out through one of the three
 * callbacks with the folder that was passed in, so the caller decides what opening, renaming or
 * deleting actually does.
 */
@Composable
fun ObvoZoSelectItem(
    bookmarkFolder: LibraryFilterFolderItem,
    onBookmarkFolderClicked: (LibraryFilterFolderItem) -> Unit,
    onUpdateNameClicked: (LibraryFilterFolderItem) -> Unit,
    onDeleteClicked: (LibraryFilterFolderItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the tap and ripple area includes the 16dp by 8dp padding.
    // Putting padding first would shrink the hit area to the content.
    Row(
        modifier = modifier
            .clickable {
                onBookmarkFolderClicked(bookmarkFolder)
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left after the button, so a long name ends in an
        // ellipsis instead of pushing the menu button off the row.
        TextItems(
            text = bookmarkFolder.name,
            count = bookmarkFolder.recipeCount,
            modifier = Modifier.weight(1f)
        )

        // The overflow button sits inside the row's clickable area. A tap on it goes to the
        // IconButton's own handler, so it opens the menu without also opening the folder.
        ButtonItems(
            bookmarkFolder = bookmarkFolder,
            onUpdateNameClicked = onUpdateNameClicked,
            onDeleteClicked = onDeleteClicked
        )
    }
}

@Composable
private fun TextItems(
    text: String,
    count: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.primaryContent,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.titleStyle
        )

        // count is passed twice. The first picks the plural form, for example 1 against 5. The
        // second is the format argument, so a count of 5 gives the other form with 5 filled in.
        Text(
            text = pluralStringResource(R.plurals.bookmark_folder_item_count, count, count),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.secondaryContent,
            style = AppTheme.typography.caption
        )
    }
}

@Composable
private fun ButtonItems(
    bookmarkFolder: LibraryFilterFolderItem,
    onUpdateNameClicked: (LibraryFilterFolderItem) -> Unit,
    onDeleteClicked: (LibraryFilterFolderItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the open flag across recompositions of this row only. It is not saved across
    // configuration changes, so a rotation closes the menu.
    val expanded = remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        // This toggles the flag, so a second tap on the button closes an open menu.
        IconButton(
            onClick = { expanded.value = !expanded.value }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_more_vertical),
                contentDescription = null
            )
        }
        // Dismissing by tapping outside or pressing back only closes the menu, and no callback
        // fires.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.background(color = AppTheme.colors.surfaceBackground)
        ) {
            // Each entry calls its callback first and then closes the menu. It passes the folder
            // captured in the current composition.
            MenuItem(
                title = stringResource(R.string.bookmark_folder_update_name),
                icon = painterResource(id = R.drawable.ic_edit),
                onClick = {
                    onUpdateNameClicked(bookmarkFolder)
                    expanded.value = false
                }
            )
            MenuItem(
                title = stringResource(id = R.string.bookmark_folder_delete),
                icon = painterResource(id = R.drawable.ic_delete),
                onClick = {
                    onDeleteClicked(bookmarkFolder)
                    expanded.value = false
                },
                isDestructive = true
            )
        }
    }
}

// Destructive entries draw both the title and the trailing icon in the destructive color.
@Composable
private fun MenuItem(
    title: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isDestructive: Boolean = false
) {
    // The title and the trailing icon each work out the same color on their own, so changing one
    // branch without the other would make them differ.
    DropdownMenuItem(
        text = {
            val titleColor = if (isDestructive) {
                AppTheme.colors.destructiveContent
            } else {
                AppTheme.colors.primaryContent
            }

            Text(
                text = title,
                color = titleColor,
                style = AppTheme.typography.bodyStyle
            )
        },
        onClick = onClick,
        modifier = modifier,
        trailingIcon = {
            val iconTint = if (isDestructive) {
                AppTheme.colors.destructiveContent
            } else {
                AppTheme.colors.primaryContent
            }

            Icon(
                painter = icon,
                contentDescription = null,
                tint = iconTint
            )
        }
    )
}
