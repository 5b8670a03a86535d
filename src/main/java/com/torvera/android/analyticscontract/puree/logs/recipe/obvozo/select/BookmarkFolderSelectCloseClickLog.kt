/*
 * Analytics log for closing the bookmark folder selector; its event name is a defaulted
 * constructor property, so it takes part in equality.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderSelectCloseClickLog(
    val event: String = "bookmark_folder_select.close.click",
) : AnalyticsLog
