/*
 * Shows a picker for adding a recipe to bookmark folders: a fixed create-folder row and a divider,
 * then the paged folders. Tapping a folder calls add or remove, depending on whether the recipe is
 * already in it. One LazyListState drives the list, its scrollbar and a watcher that reports
 * through onDraggableChanged whether the list rests at its top. Folder actions go out only through
 * the callbacks; the composable keeps no folder state of its own.
 */
package obvozo.list.add

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.mise.compose.AppTheme2
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.ErrorStateContent
import app.obvozo.ui.ObvoZoMultiAddFolderItem
import com.torvera.android.entity.obvozo.toOrganizeStatusFolderItem
import app.scrollbar.isStable
import app.scrollbar.verticalScrollbar
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.compose.ui.res.stringResource

/**
 * The recipe comes from folder.recipeId, which is used only by the create-folder row; each folder
 * row passes its own BookmarkFolder to the callbacks.
 */
@Composable
fun ObvoZoAddContent(
    folder: ObvoZoBundle.Mode.AddToBookmarkFolder,
    pagingAdapter: LazyPagingItems<BookmarkFolder>,
    requestToAddToFolder: (BookmarkFolder) -> Unit,
    requestToRemoveFromFolder: (BookmarkFolder) -> Unit,
    onUpdateNameClicked: (BookmarkFolder) -> Unit,
    onDeleteClicked: (BookmarkFolder) -> Unit,
    onCreateFolderClicked: (RecipeId) -> Unit,
    onDraggableChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The LazyColumn, verticalScrollbar and the effect below all share this state, so they see the
    // same scroll position; keyed on it, the effect restarts only if this state object is
    // replaced.
    val columnState = rememberLazyListState()
    // Reports whether the first item sits at offset 0, i.e. the list is scrolled to its top.
    LaunchedEffect(columnState) {
        // The offset is null when no item is visible or item 0 is scrolled off; null maps to
        // false. distinctUntilChanged means the callback runs only when the value flips.
        snapshotFlow { columnState.layoutInfo.visibleItemsInfo.firstOrNull()?.takeIf { it.index == 0 }?.offset }
            .map { it == 0 }
            .distinctUntilChanged()
            .collect { onDraggableChanged.invoke(it) }
    }
    // Box stacks its children, so the overlay at the end is drawn over the list rather than in
    // place of it.
    Box(modifier) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScrollbar(columnState),
            state = columnState
        ) {
            // This row is always list index 0, so the top check above follows the create-folder
            // row, not the first folder.
            item {
                ObvoZoCreateFolderItem(
                    onClick = { onCreateFolderClicked(folder.recipeId) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            item {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme2.colors.divider
                )
            }
            // Paging index 0 lands at list index 2, after the two fixed items. itemKey keys loaded
            // rows by id.value and null placeholders by their position.
            items(
                count = pagingAdapter.itemCount,
                key = pagingAdapter.itemKey { it.id.value }
            ) { index ->
                val folder = pagingAdapter[index]
                // A placeholder that has not loaded yet renders nothing and takes no height.
                if (folder != null) {
                    // isPremiumOnly is fixed to false here. animateItem with both fade specs null
                    // keeps only the placement animation when rows move.
                    ObvoZoMultiAddFolderItem(
                        organizeStatus = folder.toOrganizeStatusFolderItem(),
                        isPremiumOnly = false,
                        onClickedBookmarkFolder = {
                            if (folder.isRecipeIncluded) {
                                requestToRemoveFromFolder(folder)
                            } else {
                                requestToAddToFolder(folder)
                            }
                        },
                        onClickedUpdateName = { onUpdateNameClicked(folder) },
                        onClickedDelete = { onDeleteClicked(folder) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateItem(fadeInSpec = null, fadeOutSpec = null)
                    )
                }
            }
        }
        // While isStable holds, the empty-state title and description are drawn centred over the
        // list with 16dp padding.
        if (pagingAdapter.isStable) {
            ErrorStateContent(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp)
                    .fillMaxSize(),
                title = stringResource(ObvoZoMultiAddStrings.emptyTitle),
                message = stringResource(ObvoZoMultiAddStrings.emptyDescription)
            )
        }
    }
}
