/*
 * Analytics log for showing bookmark_folder_update, with the folder id under key
 * bookmark_folder_id and a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.update

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderUpdateShowLog(
    @SerialName("bookmark_folder_id")
    private val bookmarkFolderId: Long,
) : AnalyticsLog {
    private val event: String = "bookmark_folder_update.show"
}
