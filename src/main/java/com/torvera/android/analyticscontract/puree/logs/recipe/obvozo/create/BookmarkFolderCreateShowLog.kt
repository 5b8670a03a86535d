/*
 * Analytics record for the folder-creation screen being shown; it carries only the event name.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.create

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderCreateShowLog(
    val event: String = "bookmark_folder_create.show"
) : AnalyticsLog
