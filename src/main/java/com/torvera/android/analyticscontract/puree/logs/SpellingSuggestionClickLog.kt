/*
 * Analytics record of a spelling suggestion click, holding the keyword and the search bar input.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The event is a constructor argument with a default, so callers may override it.
 */
@Serializable
class SpellingSuggestionClickLog(
    @SerialName("keyword") private val keyword: String,
    @SerialName("search_bar_input") private val searchBarInput: String,
    @SerialName("event") private val event: String = "search.spelling_suggestion_click"
) : AnalyticsLog
