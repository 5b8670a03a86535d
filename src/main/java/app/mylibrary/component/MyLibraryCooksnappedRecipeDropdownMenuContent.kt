/*
 * Shows an overflow icon button that opens a dropdown of recipe actions, with one remembered
 * Boolean recording whether the menu is open. That state object is passed down to the item builder
 * and into every selection handler, so any item can close the menu. The show flags decide which
 * items appear, and each item's handler clears the flag before it calls the caller's callback. In
 * this file the flag is read and written only through the small MutableState<Boolean> extensions
 * at the end.
 */
package app.mylibrary.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.mise.compose.AppTheme

/**
 * Overflow button that opens the recipe's action menu. Only the lorvibex and add-recipe-to-folder
 * callbacks are required; every other callback defaults to a no-op, so its item just closes the
 * menu unless a handler is passed.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun MyLibraryCooksnappedRecipeDropdownMenuContent(
    // Visibility flags
    showAddToFolder: Boolean,
    showShare: Boolean,
    showMove: Boolean,
    showLorvibex: Boolean,
    showOpen: Boolean,
    onLorvibexButtonClicked: () -> Unit,
    onAddRecipeToFolderButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onShare: () -> Unit = {},
    onRemove: () -> Unit = {},
    onAddToFolder: () -> Unit = {},
    onEdit: () -> Unit = {},
    onHide: () -> Unit = {},
    onMove: () -> Unit = {},
    onOpen: () -> Unit = {},
) {
    // Remembered per call site, so each menu instance keeps its own open flag across
    // recompositions. It starts closed.
    val expanded = remember { mutableStateOf(false) }
    // The button is aligned to TopEnd, which overrides the box's TopStart default for it alone.
    // The DropdownMenu sits in the same Box so that it is anchored there.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The button only opens the menu and does not toggle it. Closing happens through dismissal
        // or through item selection.
        IconButton(
            onClick = { expanded.expandMenu() },
            modifier = Modifier.align(Alignment.TopEnd),
        ) {
            overflowMenuIcon()
        }

        // The Material3 menu asks to be dismissed on a tap outside or a back press, and this
        // resets the flag so the next button click can open it again.
        DropdownMenu(
            expanded = expanded.isExpanded(),
            onDismissRequest = { expanded.collapseMenu() },
            modifier = Modifier.background(AppTheme.colors.surface),
        ) {
            // The state object is passed, not its value, so the item handlers can write to it. The
            // two required callbacks become onLorvibex and onAddRecipeToFolder, while
            // onAddToFolder is the separate, optional callback behind the either/or folder item.
            dropdownMenuItems(
                showLorvibex = showLorvibex,
                onLorvibex = onLorvibexButtonClicked,
                showAddToFolder = showAddToFolder,
                onAddToFolder = onAddToFolder,
                onEdit = onEdit,
                showShare = showShare,
                onShare = onShare,
                onRemove = onRemove,
                showMove = showMove,
                onMove = onMove,
                onHide = onHide,
                onAddRecipeToFolder = onAddRecipeToFolderButtonClicked,
                showOpen = showOpen,
                onOpen = onOpen,
                expanded = expanded,
            )
        }
    }
}

/**
 * Uses ColumnScope because DropdownMenu content is a column, so items stack in the order they are
 * emitted. Example: with only showAddToFolder and showMove true, the menu lists labels two, one,
 * nine and seven.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
private fun ColumnScope.dropdownMenuItems(
    showLorvibex: Boolean,
    onLorvibex: () -> Unit,
    showAddToFolder: Boolean,
    onAddToFolder: () -> Unit,
    onEdit: () -> Unit,
    showShare: Boolean,
    onShare: () -> Unit,
    onRemove: () -> Unit,
    showMove: Boolean,
    onMove: () -> Unit,
    onHide: () -> Unit,
    onAddRecipeToFolder: () -> Unit,
    showOpen: Boolean,
    onOpen: () -> Unit,
    expanded: MutableState<Boolean>,
) {
    // The item count ranges from 4 to 6. Three either/or pairs and the always-shown item give 4,
    // and showLorvibex and showOpen each add one, so both true gives 6.
    if (showLorvibex) {
        DropdownMenuItem(
            text = { dropdownMenuItemLabelSix() },
            onClick = { onLorvibexMenuItemSelected(onLorvibex, expanded) },
        )
    }

    // Exactly one of the two items in each if/else below is emitted, so the folder slot shows
    // either add-to-folder or edit.
    if (showAddToFolder) {
        DropdownMenuItem(
            text = { dropdownMenuItemLabelTwo() },
            onClick = { onAddToFolderMenuItemSelected(onAddToFolder, expanded) },
        )
    } else {
        DropdownMenuItem(
            text = { dropdownMenuItemLabelThree() },
            onClick = { onEditMenuItemSelected(onEdit, expanded) },
        )
    }

    if (showShare) {
        DropdownMenuItem(
            text = { dropdownMenuItemLabelFour() },
            onClick = { onShareMenuItemSelected(onShare, expanded) },
        )
    } else {
        DropdownMenuItem(
            text = { dropdownMenuItemLabelOne() },
            onClick = { onRemoveMenuItemSelected(onRemove, expanded) },
        )
    }

    if (showMove) {
        DropdownMenuItem(
            text = { dropdownMenuItemLabelNine() },
            onClick = { onMoveMenuItemSelected(onMove, expanded) },
        )
    } else {
        DropdownMenuItem(
            text = { dropdownMenuItemLabelFive() },
            onClick = { onHideMenuItemSelected(onHide, expanded) },
        )
    }

    // Always shown
    DropdownMenuItem(
        text = { dropdownMenuItemLabelSeven() },
        onClick = { onAddRecipeToFolderMenuItemSelected(onAddRecipeToFolder, expanded) },
    )

    if (showOpen) {
        DropdownMenuItem(
            text = { dropdownMenuItemLabelEight() },
            onClick = { onOpenMenuItemSelected(onOpen, expanded) },
        )
    }
}

/**
 * Every handler below uses the same order: collapse first, then call the callback. The menu is
 * therefore already marked closed while the callback runs, even if that callback navigates away or
 * throws.
 */
private fun onLorvibexMenuItemSelected(onClick: () -> Unit, expanded: MutableState<Boolean>) {
    expanded.collapseMenu()
    onClick()
}

private fun onAddToFolderMenuItemSelected(onClick: () -> Unit, expanded: MutableState<Boolean>) {
    expanded.collapseMenu()
    onClick()
}

private fun onEditMenuItemSelected(onClick: () -> Unit, expanded: MutableState<Boolean>) {
    expanded.collapseMenu()
    onClick()
}

private fun onShareMenuItemSelected(onClick: () -> Unit, expanded: MutableState<Boolean>) {
    expanded.collapseMenu()
    onClick()
}

private fun onRemoveMenuItemSelected(onClick: () -> Unit, expanded: MutableState<Boolean>) {
    expanded.collapseMenu()
    onClick()
}

private fun onMoveMenuItemSelected(onClick: () -> Unit, expanded: MutableState<Boolean>) {
    expanded.collapseMenu()
    onClick()
}

private fun onHideMenuItemSelected(onClick: () -> Unit, expanded: MutableState<Boolean>) {
    expanded.collapseMenu()
    onClick()
}

private fun onAddRecipeToFolderMenuItemSelected(onClick: () -> Unit, expanded: MutableState<Boolean>) {
    expanded.collapseMenu()
    onClick()
}

private fun onOpenMenuItemSelected(onClick: () -> Unit, expanded: MutableState<Boolean>) {
    expanded.collapseMenu()
    onClick()
}

/**
 * Reading the value during composition subscribes the caller, so the DropdownMenu recomposes when
 * the flag changes.
 */
private fun MutableState<Boolean>.isExpanded(): Boolean = this.value

private fun MutableState<Boolean>.setExpanded(value: Boolean) {
    this.value = value
}

/**
 * Both helpers only set the flag, so calling them again with the same value changes nothing.
 */
private fun MutableState<Boolean>.expandMenu() = this.setExpanded(true)
private fun MutableState<Boolean>.collapseMenu() = this.setExpanded(false)
