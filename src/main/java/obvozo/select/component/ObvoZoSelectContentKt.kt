/*
 * Shows a pick-list of library filters fed by paging data, cross-fading between an empty-state
 * panel and a scrollable list according to the boolean the paging items report through isStable.
 * The list can open with a create-folder row, followed by one row per paged entry, drawn by entry
 * type as a folder, bookmark or go-to row. The callbacks given at the top are passed unchanged
 * down each layer. The only local state is the list's scroll state, which drives the list, its
 * scrollbar and the draggable callback.
 */
package obvozo.select.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.AppTheme2
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import app.mise.compose.ErrorStateContent
import app.scrollbar.isStable
import app.scrollbar.verticalScrollbar
import com.torvera.android.R
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.libraryfilters.LibraryFilterBookmarkItem
import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem
import com.torvera.android.entity.libraryfilters.LibraryFilterGoToItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The modifier applies to the animated container, not to the inner list, which is built with a
 * default Modifier.
 */
@Composable
fun ObvoZoSelectContent(
    pagingAdapter: LazyPagingItems<LibraryFilter>,
    isPremium: Boolean,
    showCreateFolder: Boolean,
    onDraggableChanged: (Boolean) -> Unit,
    onLibraryFilterClicked: (LibraryFilter) -> Unit,
    onUpdateNameClicked: (LibraryFilterFolderItem) -> Unit,
    onDeleteClicked: (LibraryFilterFolderItem) -> Unit,
    onClickedCreateFolder: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content lambda receives the state it is drawing, so during a fade the outgoing content
    // keeps the isStable value it was created with rather than reading the paging items again.
    AnimatedContent(
        targetState = pagingAdapter.isStable,
        transitionSpec = { selectContentTransform() },
        label = "ObvoZoSelectContent",
        modifier = modifier,
    ) { isStable ->
        AnimatedSelectContent(
            showCreateFolder,
            onClickedCreateFolder,
            pagingAdapter,
            isPremium,
            onDraggableChanged,
            onLibraryFilterClicked,
            onUpdateNameClicked,
            onDeleteClicked,
            isStable
        )
    }
}

/**
 * Fade-in and fade-out use default specs and run together, so both states overlap on screen while
 * the switch happens.
 */
private fun AnimatedContentTransitionScope<*>.selectContentTransform(): ContentTransform {
    return fadeIn() togetherWith fadeOut()
}

@Composable
private fun AnimatedContentScope.AnimatedSelectContent(
    showCreateFolder: Boolean,
    onClickedCreateFolder: () -> Unit,
    pagingAdapter: LazyPagingItems<LibraryFilter>,
    isPremium: Boolean,
    onDraggableChanged: (Boolean) -> Unit,
    onLibraryFilterClicked: (LibraryFilter) -> Unit,
    onUpdateNameClicked: (LibraryFilterFolderItem) -> Unit,
    onDeleteClicked: (LibraryFilterFolderItem) -> Unit,
    isStable: Boolean
) {
    // When isStable is true, the empty panel is shown. Its button appears under the same
    // showCreateFolder flag as the list's create-folder row, so both offer the same action.
    if (isStable) {
        ErrorStateContent(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            icon = AppTheme2.icons.empty,
            title = stringResource(ObvoZoMultiAddStrings.emptyTitle),
            message = stringResource(ObvoZoMultiAddStrings.emptyMessage),
            primaryButtonText = stringResource(ObvoZoMultiAddStrings.emptyButton),
            showPrimaryButton = showCreateFolder,
            onPrimaryClick = onClickedCreateFolder
        )
    } else {
        // Any other case draws the list; the paging items and all callbacks go through untouched.
        ObvoZoSelectIdleContent(
            pagingAdapter,
            isPremium,
            showCreateFolder,
            onDraggableChanged,
            onLibraryFilterClicked,
            onUpdateNameClicked,
            onDeleteClicked,
            onClickedCreateFolder,
        )
    }
}

/**
 * A single LazyListState is shared by the LazyColumn, its scrollbar and the drag-tracking effect,
 * so all three see the same scroll position.
 */
@Composable
private fun ObvoZoSelectIdleContent(
    pagingAdapter: LazyPagingItems<LibraryFilter>,
    isPremium: Boolean,
    showCreateFolder: Boolean,
    onDraggableChanged: (Boolean) -> Unit,
    onLibraryFilterClicked: (LibraryFilter) -> Unit,
    onUpdateNameClicked: (LibraryFilterFolderItem) -> Unit,
    onDeleteClicked: (LibraryFilterFolderItem) -> Unit,
    onClickedCreateFolder: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The state is remembered across recompositions, and the effect below is keyed on it, so it
    // restarts only if a new state object appears. Because of distinctUntilChanged, if the first
    // item's offset goes 0, then a nonzero value, then another nonzero value, onDraggableChanged
    // is called with true and then false, and nothing more.
    val listState = rememberLazyListState()

    // Dragging is allowed only while item 0 sits at offset 0, i.e. the list is at its top.
    LaunchedEffect(listState) {
        // With nothing laid out the offset is null, and null == 0 is false, so an empty list
        // reports "not draggable". A first visible item other than index 0 also yields null.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.firstOrNull()?.takeIf { it.index == 0 }?.offset }
            .map { firstVisibleItemOffset -> firstVisibleItemOffset == 0 }
            .distinctUntilChanged()
            .collect { canDrag ->
                onDraggableChanged(canDrag)
            }
    }

    LazyColumn(
        modifier = modifier.verticalScrollbar(state = listState),
        state = listState,
    ) {
        // This builder runs inside LazyColumn's content lambda and rebuilds the item list each
        // time that lambda recomposes.
        buildIdleContentList(
            showCreateFolder,
            pagingAdapter,
            onClickedCreateFolder,
            isPremium,
            onLibraryFilterClicked,
            onUpdateNameClicked,
            onDeleteClicked
        )
    }
}

/**
 * The optional create-folder row comes first. When it is present, paged entry i sits at list index
 * i+1, and the top-of-list drag check measures this row rather than the first entry.
 */
private fun LazyListScope.buildIdleContentList(
    showCreateFolder: Boolean,
    pagingAdapter: LazyPagingItems<LibraryFilter>,
    onClickedCreateFolder: () -> Unit,
    isPremium: Boolean,
    onLibraryFilterClicked: (LibraryFilter) -> Unit,
    onUpdateNameClicked: (LibraryFilterFolderItem) -> Unit,
    onDeleteClicked: (LibraryFilterFolderItem) -> Unit,
) {
    if (showCreateFolder) {
        item {
            PremiumRegularItem(onClickedCreateFolder, isPremium)
        }
    }
    // The index passed down is the paging index (0 until itemCount), not the list index, so the
    // header row does not shift it.
    items(pagingAdapter.itemCount) { index ->
        IdleFilterItems(
            pagingAdapter,
            onLibraryFilterClicked,
            onUpdateNameClicked,
            onDeleteClicked,
            index
        )
    }
}

@Composable
private fun PremiumRegularItem(
    onClickedCreateFolder: () -> Unit,
    isPremium: Boolean
) {
    val modifier = Modifier.fillMaxWidth()
    // takeIf gives null when isPremium is false, so non-premium users get the create-folder row
    // without the premium icon.
    val premiumIcon = AppTheme2.icons.premiumRegular.takeIf { isPremium }
    // The colour follows the same rule: it is passed only for premium users, otherwise null.
    val premiumColor = AppTheme2.colors.premium.takeIf { isPremium }
    ObvoZoSelectAddCreateFolderItem(
        onClickedCreateFolder,
        modifier,
        premiumIcon,
        premiumColor,
    )
}

/**
 * Indexing LazyPagingItems both returns the loaded entry and tells Paging which position was
 * accessed, which can trigger loading more pages.
 */
@Composable
private fun LazyItemScope.IdleFilterItems(
    pagingAdapter: LazyPagingItems<LibraryFilter>,
    onLibraryFilterClicked: (LibraryFilter) -> Unit,
    onUpdateNameClicked: (LibraryFilterFolderItem) -> Unit,
    onDeleteClicked: (LibraryFilterFolderItem) -> Unit,
    index: Int
) {
    when (val bookmarkItem = pagingAdapter[index]) {
        // A not-yet-loaded position gives null and emits nothing, so that row has no content until
        // its page arrives. A value that matches none of the branches also draws nothing.
        null -> Unit

        is LibraryFilterFolderItem -> {
            // Only the placement is animated; fading is switched off.
            val modifier = Modifier
                .fillMaxWidth()
                .animateItem(fadeInSpec = null, fadeOutSpec = null)
            // Only folder rows receive the rename and delete callbacks, besides the ordinary
            // click.
            ObvoZoSelectItem(
                bookmarkItem,
                onLibraryFilterClicked,
                onUpdateNameClicked,
                onDeleteClicked,
                modifier
            )
        }

        is LibraryFilterBookmarkItem -> {
            val modifier = Modifier
                .fillMaxWidth()
                .animateItem(fadeInSpec = null, fadeOutSpec = null)
            // The bookmark row shows a fixed label, the item's recipeCount and a decorative icon
            // with no content description. A tap passes the item itself on as a LibraryFilter.
            ObvoZoSelectNotFolderItem(
                stringResource(ObvoZoMultiAddStrings.bookmarkLabel),
                bookmarkItem.recipeCount,
                { notifyBookmarkItemClicked(onLibraryFilterClicked, bookmarkItem) },
                modifier,
                { Icon(painterResource(R.drawable.ic_organize_drawer_back), contentDescription = null) }
            )
        }

        is LibraryFilterGoToItem -> {
            val modifier = Modifier
                .fillMaxWidth()
                .animateItem(fadeInSpec = null, fadeOutSpec = null)
            // The go-to row follows the bookmark pattern, differing only in its label string and
            // icon.
            ObvoZoSelectNotFolderItem(
                stringResource(ObvoZoMultiAddStrings.goToLabel),
                bookmarkItem.recipeCount,
                { notifyGoToItemClicked(onLibraryFilterClicked, bookmarkItem) },
                modifier,
                { Icon(painterResource(R.drawable.ic_organize_drawer_goto_folder), contentDescription = null) }
            )
        }
    }
}

/**
 * Forwards the bookmark item unchanged. The parameter type fixes it to LibraryFilterBookmarkItem,
 * which is accepted wherever a LibraryFilter is expected.
 */
private fun notifyBookmarkItemClicked(
    onLibraryFilterClicked: (LibraryFilter) -> Unit,
    bookmarkItem: LibraryFilterBookmarkItem
) {
    onLibraryFilterClicked(bookmarkItem)
}

/**
 * Same forwarding as for bookmarks, typed for LibraryFilterGoToItem.
 */
private fun notifyGoToItemClicked(
    onLibraryFilterClicked: (LibraryFilter) -> Unit,
    bookmarkItem: LibraryFilterGoToItem
) {
    onLibraryFilterClicked(bookmarkItem)
}
