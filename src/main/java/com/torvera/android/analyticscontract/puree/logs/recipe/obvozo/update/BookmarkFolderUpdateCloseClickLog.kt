/*
 * Analytics log for the bookmark_folder_update close click; the event name is fixed, so callers
 * pass only the folder id.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.update

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderUpdateCloseClickLog(
    @SerialName("bookmark_folder_id")
    private val bookmarkFolderId: Long,
) : AnalyticsLog {
    private val event: String = "bookmark_folder_update.close.click"
}
