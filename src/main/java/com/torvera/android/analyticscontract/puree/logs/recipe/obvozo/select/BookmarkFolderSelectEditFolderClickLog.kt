/*
 * Analytics log for an edit-folder click, recording which folder was chosen, serialized as
 * bookmark_folder_id, and whether the user is premium.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderSelectEditFolderClickLog(
    @SerialName("bookmark_folder_id")
    val bookmarkFolderId: Long,
    val premium: Boolean,
) : AnalyticsLog {
    // Serialized, but not part of equals/hashCode/toString
    val event: String = "bookmark_folder_select.edit_folder.click"
}
