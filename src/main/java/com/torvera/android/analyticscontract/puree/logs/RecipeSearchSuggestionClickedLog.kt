/*
 * Defines the kotlinx-serializable analytics event for tapping a search suggestion, with the typed
 * input, the suggestion's type and position, and a nullable user id.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipeSearchSuggestionClickedLog(
    private val keyword: String,
    private val position: Int,
    @SerialName("search_bar_input") private val searchBarInput: String,
    @SerialName("suggestion_type") private val type: String,
    @SerialName("user_id") private val userId: String?,
) : AnalyticsLog {
    private val event: String = "search.suggestion_click"
}
