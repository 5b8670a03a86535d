/*
 * Analytics log for clicks on the search suggestions show-more button, carrying the search bar
 * text under the key search_bar_input.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipeSearchSuggestionShowMoreButtonClickedLog(
    @SerialName("search_bar_input") val searchBarInput: String
) : AnalyticsLog {
    val event: String = "search.suggestion_show_more_button.clicked"
}
