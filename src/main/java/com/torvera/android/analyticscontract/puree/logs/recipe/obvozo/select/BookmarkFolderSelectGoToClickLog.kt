/*
 * Serializable analytics log for the go-to click; its event name is an overridable default
 * parameter.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkFolderSelectGoToClickLog(
    private val event: String = "bookmark_folder_select.goto.click"
): AnalyticsLog
