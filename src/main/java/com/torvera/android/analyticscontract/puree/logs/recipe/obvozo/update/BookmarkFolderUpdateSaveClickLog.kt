/*
 * Analytics log for the bookmark_folder_update save click, holding the folder id, the folder name
 * and a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.update

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderUpdateSaveClickLog(
    private val folderName: String,
    @SerialName("bookmark_folder_id")
    private val bookmarkFolderId: Long,
) : AnalyticsLog {
    private val event: String = "bookmark_folder_update.save.click"
    /**
     * Copies the folder name into a second property named keyword.
     */
    private val keyword: String = folderName
}
