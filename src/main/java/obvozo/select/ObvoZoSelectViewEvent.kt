/*
 * User and result events for the select screen: parameterless objects for taps and for a newly
 * created folder, and data classes carrying the folder that was updated or whose update or delete
 * button was pressed.
 */
package obvozo.select

import com.torvera.android.entity.libraryfilters.LibraryFilterFolderItem

sealed class ObvoZoSelectViewEvent {
    data object OnGoToClicked : ObvoZoSelectViewEvent()
    data object OnCreateFolderButtonClicked : ObvoZoSelectViewEvent()
    data object OnBookmarkClicked : ObvoZoSelectViewEvent()
    data object OnNewFolderCreated : ObvoZoSelectViewEvent()
    data class OnFolderUpdated(val updatedFolder: LibraryFilterFolderItem) : ObvoZoSelectViewEvent()
    data class OnUpdateFolderButtonClicked(val folder: LibraryFilterFolderItem) : ObvoZoSelectViewEvent()
    data class OnDeleteFolderButtonClicked(val folder: LibraryFilterFolderItem) : ObvoZoSelectViewEvent()
}
