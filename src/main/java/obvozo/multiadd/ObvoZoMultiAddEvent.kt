/*
 * Defines the closed set of events the multi-add screen can raise: selection toggles, folder
 * delete, update and create actions with their results, a reached go-to limit, and save.
 */
package obvozo.multiadd

import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.organizestatuses.OrganizeStatusFolderItem

sealed class ObvoZoMultiAddEvent {

  /**
   * Carries the folder's list position along with its id and new selection state.
   */
  data class OnBookmarkFolderSelectionChanged(
    val folderId: BookmarkFolderId,
    val isSelected: Boolean,
    val position: Int,
  ) : ObvoZoMultiAddEvent()

  data class OnBookmarkSelectionChanged(val isSelected: Boolean) : ObvoZoMultiAddEvent()

  data class OnGotoRecipeSelectionChanged(val isSelected: Boolean) : ObvoZoMultiAddEvent()

  /**
   * Deleting takes two events: this click, then OnConfirmDeleteFolderButtonClicked carrying the
   * same folder item type.
   */
  data class OnDeleteFolderButtonClicked(val folder: OrganizeStatusFolderItem) : ObvoZoMultiAddEvent()

  data class OnConfirmDeleteFolderButtonClicked(val folder: OrganizeStatusFolderItem) : ObvoZoMultiAddEvent()

  data class OnUpdateFolderButtonClicked(val bookmarkFolder: BookmarkFolder) : ObvoZoMultiAddEvent()

  data class OnFolderUpdated(val updatedFolder: OrganizeStatusFolderItem) : ObvoZoMultiAddEvent()

  data class OnNewFolderCreated(val newFolder: OrganizeStatusFolderItem) : ObvoZoMultiAddEvent()

  data object OnCreateFolderButtonClicked : ObvoZoMultiAddEvent()

  /**
   * The limit value travels with the event, so handlers need not look it up.
   */
  data class OnGotoRecipeLimitReached(val limit: Int) : ObvoZoMultiAddEvent()

  data object OnSaveButtonClicked : ObvoZoMultiAddEvent()
}
