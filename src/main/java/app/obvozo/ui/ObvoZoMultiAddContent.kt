/*
 * Shows the organize statuses from a paging source in a scrollable list, with an optional
 * create-folder row at the top and a save bar laid over the bottom edge. ObvoZoMultiAddContent
 * owns the list state and layout, and lazyListContent fills the list, passing each loaded item
 * with the caller's callbacks to RenderOrganizeStatus. The save bar's measured height is shared
 * state: each new size is stored and used as the list's bottom padding. The scroll position of
 * item 0 is reported to the caller through onChangedDraggable. A centered info message appears
 * over the list whenever the paging adapter's isStable is true.
 */
package app.obvozo.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import obvozo.R
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.organizestatuses.OrganizeStatus
import com.torvera.android.entity.organizestatuses.OrganizeStatusBookmarkItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem
import com.torvera.android.entity.organizestatuses.OrganizeStatusGoToItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.scrollbar.isStable
import app.scrollbar.verticalScrollbar
import app.mise.compose.AppTheme2
import comment.ui.InfoMessage

@Composable
fun ObvoZoMultiAddContent(
    data: ObvoZoBundle.Mode.AddToBookmarkFolder,
    pagingAdapter: LazyPagingItems<OrganizeStatus>,
    isPremium: Boolean,
    showHeader: Boolean,
    onClickedFolder: (OrganizeStatusFolderItem, Boolean, Int) -> Unit,
    onClickedBookmark: () -> Unit,
    onClickedUnBookmark: () -> Unit,
    onClickedGoTo: (Boolean) -> Unit,
    onClickedSave: () -> Unit,
    onClickedUpdateName: (OrganizeStatusFolderItem) -> Unit,
    onClickedDelete: (OrganizeStatusFolderItem) -> Unit,
    onClickedCreateFolder: (RecipeId) -> Unit,
    onChangedDraggable: (Boolean) -> Unit,
    onGotoReachingUpperLimit: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Density converts the bar's pixel height into the dp value that PaddingValues needs.
    val density = LocalDensity.current
    val lazyListState = rememberLazyListState()
    // Holds the height in pixels. It starts at 0, so the list has no bottom padding until the bar
    // is first measured. For example, a 168 px bar at density 3 gives 56 dp of padding.
    val bottomBarHeight = remember { mutableIntStateOf(0) }
    // Keyed on lazyListState, so the collector restarts only if the state object changes. A null
    // offset, meaning item 0 is off screen or nothing is laid out, maps to false.
    // distinctUntilChanged makes the callback fire only on true/false transitions, not on every
    // scroll frame.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.firstVisibleItemOffset() }
            // true while item 0 sits at offset 0
            .map { it == 0 }
            .distinctUntilChanged()
            .collect { checked ->
                onChangedDraggable(checked)
            }
    }

    // The Box stacks its children in order, so the bar is drawn over the list and the info message
    // over both.
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScrollbar(lazyListState),
            state = lazyListState,
            contentPadding = PaddingValues(bottom = with(density) { bottomBarHeight.intValue.toDp() })
        ) {
            // The list's bottom padding lets its last rows scroll clear of the overlaid bar
            // instead of ending hidden beneath it.
            lazyListContent(
                pagingAdapter = pagingAdapter,
                isPremium = isPremium,
                folder = data,
                onCreateFolder = onClickedCreateFolder,
                showHeader = showHeader,
                onClickedBookmark = onClickedBookmark,
                onClickedUnBookmark = onClickedUnBookmark,
                onClickedGoTo = onClickedGoTo,
                onClickedFolder = onClickedFolder,
                onClickedUpdateName = onClickedUpdateName,
                onClickedDelete = onClickedDelete,
                onGotoReachingUpperLimit = onGotoReachingUpperLimit
            )
        }
        ObvoZoMultiAddBottomBar(
            onClickedSave = onClickedSave,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .onSizeChanged {
                    // Writing this state changes the value read for contentPadding, so the list
                    // picks up the new bar height.
                    bottomBarHeight.intValue = it.height
                }
        )

        // The message is centered over the list rather than replacing it, so list rows stay
        // underneath it.
        if (pagingAdapter.isStable) {
            InfoMessage(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(16.dp)
                    .fillMaxWidth(),
                containerColor = AppTheme2.colors.primary,
                text = stringResource(id = R.string.obvozo_multi_add_create_folder),
                contentDescription = stringResource(id = R.string.obvozo_multi_add_accessibility_create_folder)
            )
        }
    }
}

/**
 * Null when no item is laid out, or when the first visible item is not item 0.
 */
private fun LazyListState.firstVisibleItemOffset() = layoutInfo.visibleItemsInfo.firstOrNull()?.takeIf { it.index == 0 }?.offset

/**
 * The header row is added before the paged rows, so when the header is shown every paged row sits
 * one list position after its paging index.
 */
private fun LazyListScope.lazyListContent(
    isPremium: Boolean,
    pagingAdapter: LazyPagingItems<OrganizeStatus>,
    onCreateFolder: (RecipeId) -> Unit,
    folder: ObvoZoBundle.Mode.AddToBookmarkFolder,
    showHeader: Boolean,
    onClickedBookmark: () -> Unit,
    onClickedUnBookmark: () -> Unit,
    onClickedGoTo: (Boolean) -> Unit,
    onClickedFolder: (OrganizeStatusFolderItem, Boolean, Int) -> Unit,
    onClickedUpdateName: (OrganizeStatusFolderItem) -> Unit,
    onClickedDelete: (OrganizeStatusFolderItem) -> Unit,
    onGotoReachingUpperLimit: (Int) -> Unit,
) {
    // The header row passes the bundle's recipeId to onCreateFolder. It shows the premium icon and
    // tint only when isPremium is true.
    if (showHeader) {
        item {
            RenderCreateFolderItem(
                onClick = { onCreateFolder(folder.recipeId) },
                modifier = Modifier.fillMaxWidth(),
                icon = if (isPremium) AppTheme2.icons.premiumRegular else null,
                iconTint = if (isPremium) AppTheme2.colors.primary else null,
            )
        }
    }
    // The row count follows itemCount, and each row's key comes from getItemTypeName. Folder rows
    // are therefore keyed by their id and keep their identity when the list changes.
    items(
        count = pagingAdapter.itemCount,
        key = pagingAdapter.itemKey { it.getItemTypeName() }
    ) { index ->
        val item = pagingAdapter[index]
        // A null item draws nothing for that row.
        item?.let {
            // The folder click sends the opposite of the folder's current isAdded. For example, a
            // folder with isAdded true at index 3 calls onClickedFolder(folder, false, 3).
            // isEnabled takes the isPremium value.
            RenderOrganizeStatus(
                organizeStatus = it,
                index = index,
                isEnabled = isPremium,
                onClickedBookmark = onClickedBookmark,
                onClickedUnBookmark = onClickedUnBookmark,
                onClickedGoTo = onClickedGoTo,
                onClickedBookmarkFolder = { folderItem, itemIndex -> onClickedFolder(folderItem, !folderItem.isAdded, itemIndex) },
                onClickedUpdateName = onClickedUpdateName,
                onClickedDelete = onClickedDelete,
                onGotoReachingUpperLimit = onGotoReachingUpperLimit,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Paging key: the folder id for folder items, the class name otherwise.
 */
private fun OrganizeStatus.getItemTypeName() = when (this) {
    is OrganizeStatusFolderItem -> this.id.value.toString()
    is OrganizeStatusBookmarkItem -> this::class.java.simpleName
    is OrganizeStatusGoToItem -> this::class.java.simpleName
}
