/*
 * Analytics log for a delete-folder click in the folder selector, recording the folder id under
 * bookmark_folder_id, the premium flag and the folder's recipe count.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderSelectDeleteFolderClickLog(
    @SerialName("bookmark_folder_id")
    val bookmarkFolderId: Long,
    val premium: Boolean,
    val totalRecipeCount: Int,
) : AnalyticsLog {
    // Serialized, but not part of equals/hashCode/toString
    val event: String = "bookmark_folder_select.delete_folder.click"
    /**
     * Copied from totalRecipeCount when the log is built, so the count is written twice, once as
     * metadata; a log with 12 recipes carries 12 in both fields.
     */
    val metadata: Int = totalRecipeCount
}
