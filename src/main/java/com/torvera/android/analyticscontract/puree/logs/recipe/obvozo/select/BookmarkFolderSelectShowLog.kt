/*
 * Serializable analytics log for showing folder selection; its event name is an overridable
 * default parameter.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderSelectShowLog(
    private val event: String = "bookmark_folder_select.show"
): AnalyticsLog
