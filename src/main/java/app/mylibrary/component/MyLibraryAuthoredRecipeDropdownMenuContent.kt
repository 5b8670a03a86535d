/*
 * Shows an overflow icon button that opens a Material 3 dropdown menu whose rows are chosen by
 * five boolean flags. The public composable owns one remembered expanded state: the icon sets it
 * to true, a dismiss request sets it to false, and the private ColumnScope extension gets the same
 * MutableState so any row can close the menu. Flags and callbacks pass unchanged from the outer
 * function into the menu content, which decides which rows to emit. Row order is fixed: an
 * optional first row, three either/or pairs, the edit row, an optional row, the folder row,
 * another optional row, then an optional footer.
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
import app.mise.compose.AppTheme2

/**
 * Item count depends on the flags: at least 5 (three either/or rows plus two fixed rows) and at
 * most 9, when showLorvibex and showFooter are both true. Callbacks left at their empty default
 * still show their item; tapping it only closes the menu.
 */
@Composable
fun MyLibraryAuthoredRecipeDropdownMenuContent(
    showLowerSection: Boolean,
    showEmptyState: Boolean,
    showSortOption: Boolean,
    showLorvibex: Boolean,
    showFooter: Boolean,
    onLorvibexButtonClicked: () -> Unit,
    onEditButtonClicked: () -> Unit,
    onChartButtonClicked: () -> Unit,
    onAddRecipeToFolderButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onLowerSectionClicked: () -> Unit = {},
    onFilterSectionClicked: () -> Unit = {},
    onSortOptionClicked: () -> Unit = {},
    onChartClicked: () -> Unit = {},
    onSortDirectionClicked: () -> Unit = {},
    onAddRecipeButtonClicked: () -> Unit = {},
    onEmptyStateClicked: () -> Unit = {},
    onFooterClicked: () -> Unit = {},
) {
    // Starts closed. Plain remember keeps the value across recompositions only, so the menu is
    // closed again whenever this composable leaves and re-enters the composition.
    val expanded = remember { mutableStateOf(false) }

    // The caller's modifier goes only on this Box. The icon and the menu build fresh Modifiers, so
    // caller padding or size shapes the anchor area, not the menu rows.
    Box(modifier) {
        // Setting true again while the menu is already open changes nothing. TopEnd alignment puts
        // the icon in the Box's top-right corner, and the popup anchors to this Box.
        IconButton(
            onClick = { expanded.value = true },
            modifier = Modifier.align(Alignment.TopEnd),
            content = MyLibraryAuthoredRecipeDropdownMenuSingletons.overflowIconContent,
        )

        // Reading expanded.value here makes this composable recompose when any row writes false.
        // The popup is then removed. Tapping outside or pressing back triggers onDismissRequest.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.background(
                color = AppTheme2.colors.menuBackground,
            ),
        ) {
            // The MutableState itself is passed down instead of a close lambda, so each row writes
            // false directly before running its own callback.
            DropdownMenuContent(
                showLorvibex = showLorvibex,
                showSortOption = showSortOption,
                showLowerSection = showLowerSection,
                showEmptyState = showEmptyState,
                showFooter = showFooter,
                onLorvibexButtonClicked = onLorvibexButtonClicked,
                onSortOptionClicked = onSortOptionClicked,
                onChartClicked = onChartClicked,
                onSortDirectionClicked = onSortDirectionClicked,
                onAddRecipeButtonClicked = onAddRecipeButtonClicked,
                onEditButtonClicked = onEditButtonClicked,
                onFooterClicked = onFooterClicked,
                onLowerSectionClicked = onLowerSectionClicked,
                onFilterSectionClicked = onFilterSectionClicked,
                onEmptyStateClicked = onEmptyStateClicked,
                onChartButtonClicked = onChartButtonClicked,
                onAddRecipeToFolderButtonClicked = onAddRecipeToFolderButtonClicked,
                expanded = expanded,
            )
        }
    }
}

// Every item closes the menu before invoking its callback.
@Composable
private fun ColumnScope.DropdownMenuContent(
    showLorvibex: Boolean,
    showSortOption: Boolean,
    showLowerSection: Boolean,
    showEmptyState: Boolean,
    showFooter: Boolean,
    onLorvibexButtonClicked: () -> Unit,
    onSortOptionClicked: () -> Unit,
    onChartClicked: () -> Unit,
    onSortDirectionClicked: () -> Unit,
    onAddRecipeButtonClicked: () -> Unit,
    onEditButtonClicked: () -> Unit,
    onFooterClicked: () -> Unit,
    onLowerSectionClicked: () -> Unit,
    onFilterSectionClicked: () -> Unit,
    onEmptyStateClicked: () -> Unit,
    onChartButtonClicked: () -> Unit,
    onAddRecipeToFolderButtonClicked: () -> Unit,
    expanded: MutableState<Boolean>,
) {
    // showLorvibex gates three separate items: this first one, one after the edit item, and one
    // after the folder item. Changing the flag adds or removes all three together.
    if (showLorvibex) {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onLorvibexButtonClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.sortHeaderContent,
        )
    }
    // Exactly one row of this pair appears. For example, with showSortOption false the second row
    // shows, and it calls onChartClicked, which is an empty lambda unless the caller supplies one.
    if (showSortOption) {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onSortOptionClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.sortOptionContent,
        )
    } else {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onChartClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.recipeCountContent,
        )
    }

    // Exactly one of these two rows appears; the false branch calls onFilterSectionClicked.
    if (showLowerSection) {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onLowerSectionClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.lowerSectionContent,
        )
    } else {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onFilterSectionClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.filterSectionContent,
        )
    }

    // Exactly one of these two rows appears; the false branch calls onAddRecipeButtonClicked.
    if (showEmptyState) {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onEmptyStateClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.emptyStateContent,
        )
    } else {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onAddRecipeButtonClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.addRecipeButtonContent,
        )
    }
    // Shown for every flag combination; it is the first of the two fixed rows.
    DropdownMenuItem(
        onClick = {
            expanded.value = false
            onEditButtonClicked()
        },
        text = MyLibraryAuthoredRecipeDropdownMenuSingletons.shareButtonContent,
    )
    // Second of the three showLorvibex rows, placed between the edit row and the folder row.
    if (showLorvibex) {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onChartButtonClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.deleteDialogContent,
        )
    }
    // Second fixed row, always shown. With every flag false, the menu is the three false branches
    // plus these two fixed rows, so 5 rows.
    DropdownMenuItem(
        onClick = {
            expanded.value = false
            onAddRecipeToFolderButtonClicked()
        },
        text = MyLibraryAuthoredRecipeDropdownMenuSingletons.layoutToggleContent,
    )

    // Third showLorvibex row. With showLorvibex true and showFooter false, the count is 3 pairs +
    // 2 fixed + 3 = 8 rows.
    if (showLorvibex) {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onSortDirectionClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.sortDirectionContent,
        )
    }

    // The footer flag is independent of showLorvibex. Adding it to the example above gives the
    // maximum of 9 rows.
    if (showFooter) {
        DropdownMenuItem(
            onClick = {
                expanded.value = false
                onFooterClicked()
            },
            text = MyLibraryAuthoredRecipeDropdownMenuSingletons.footerContent,
        )
    }
}
