/*
 * Serializable analytics record pairing a keyword with the raw search bar text, tagged with a
 * fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SpellingSuggestionReplaceLog(
    val keyword: String,
    @SerialName("search_bar_input") val searchBarInput: String,
) : AnalyticsLog {
    /**
     * Set in the class body, not the constructor, so callers cannot change it.
     */
    val event: String = "recipe.search.spelling_replace"
}
