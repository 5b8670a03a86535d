/*
 * Serializable analytics log for the save click; its event name is an overridable default
 * parameter.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderSelectSaveClickLog(
    private val event: String = "bookmark_folder_select.save.click"
): AnalyticsLog
