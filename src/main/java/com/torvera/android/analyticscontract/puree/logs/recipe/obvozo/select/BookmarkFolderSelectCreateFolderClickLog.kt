/*
 * Analytics log for a create-folder click in the bookmark folder selector, carrying only whether
 * the user is premium.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderSelectCreateFolderClickLog(
    val premium: Boolean,
) : AnalyticsLog {
    // Serialized, but not part of equals/hashCode/toString
    val event: String = "bookmark_folder_select.create_folder.click"
}
