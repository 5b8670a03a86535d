/*
 * Analytics record for a close click on the folder-creation screen; it carries only the event
 * name.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.create

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderCreateCloseClickLog(
    val event: String = "bookmark_folder_create.close.click"
) : AnalyticsLog
