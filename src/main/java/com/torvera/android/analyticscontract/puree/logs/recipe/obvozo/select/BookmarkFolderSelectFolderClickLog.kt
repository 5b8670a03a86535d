/*
 * Serializable analytics log for clicking a folder, keyed bookmark_folder_id when serialized.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderSelectFolderClickLog(
    @SerialName("bookmark_folder_id")
    private val bookmarkFolderId: Long
) : AnalyticsLog {
    /**
     * Declared in the body, so callers cannot override the event name.
     */
    private val event: String = "bookmark_folder_select.folder.click"
}
