/*
 * Analytics record for the create click on the folder-creation screen, holding the entered folder
 * name.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.create

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderCreateCreateClickLog(
    val folderName: String
) : AnalyticsLog {
    val event: String = "bookmark_folder_create.create.click"
    /**
     * Repeats folderName under the name keyword; it is set once at construction.
     */
    val keyword: String = folderName
}
