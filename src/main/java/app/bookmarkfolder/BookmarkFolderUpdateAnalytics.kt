/*
 * Turns actions on the bookmark-folder update screen into analytics logs. Each method wraps the
 * raw value of the BookmarkFolderId in its own log object and hands it to the injected Analytics.
 * The save log also carries the folder name.
 */
package app.bookmarkfolder

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.update.BookmarkFolderUpdateCloseClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.update.BookmarkFolderUpdateSaveClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.update.BookmarkFolderUpdateShowLog
import com.torvera.android.entity.ids.BookmarkFolderId

class BookmarkFolderUpdateAnalytics(
    private val analytics: Analytics
) {
    fun logCloseClick(bookmarkFolderId: BookmarkFolderId) {
        analytics.log(BookmarkFolderUpdateCloseClickLog(bookmarkFolderId.value))
    }

    fun logSaveClick(folderName: String, bookmarkFolderId: BookmarkFolderId) {
        analytics.log(BookmarkFolderUpdateSaveClickLog(folderName, bookmarkFolderId.value))
    }

    /**
     * Sends the show log, keyed only by the folder's raw id.
     */
    fun logShowClick(bookmarkFolderId: BookmarkFolderId) {
        analytics.log(BookmarkFolderUpdateShowLog(bookmarkFolderId.value))
    }
}
