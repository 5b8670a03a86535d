/*
 * One-off navigation requests for the folder-select flow: create or update a folder, confirm a
 * deletion, or open the paywall, with folder cases carrying the affected item.
 */
package obvozo.select

import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem

sealed class ObvoZoSelectNavigationEvent {
    data object NavigateToCreateBookmarkFolder : ObvoZoSelectNavigationEvent()

    data class NavigateToUpdateBookmarkFolder(val folder: LibraryFilterFolderItem) : ObvoZoSelectNavigationEvent()

    data class ShowDeleteDialog(val folder: LibraryFilterFolderItem) : ObvoZoSelectNavigationEvent()

    data object NavigateToPaywall : ObvoZoSelectNavigationEvent()
}
