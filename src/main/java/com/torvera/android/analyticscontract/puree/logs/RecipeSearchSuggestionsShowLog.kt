/*
 * Analytics log for a shown list of search suggestions: it sends the keyword plus the suggestion
 * texts and types, each turned into a JSON array string when the object is built.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@Serializable
data class RecipeSearchSuggestionsShowLog(
    @SerialName("keyword") val keyword: String,
    @Transient val suggestions: List<LoggedSuggestion> = emptyList(),
) : AnalyticsLog {

    @SerialName("event")
    val event: String = "search.suggestion_show"

    // The suggestions themselves are not sent; they are flattened into JSON string arrays instead.
    @SerialName("metadata")
    val metadata: String = Json.encodeToString(
        ListSerializer(String.serializer()),
        suggestions.map { it.suggestion },
    )

    /**
     * Built from the same list in the same order, so each type lines up by index with its text in
     * metadata.
     */
    @SerialName("suggestion_type")
    val suggestionTypes: String = Json.encodeToString(
        ListSerializer(String.serializer()),
        suggestions.map { it.type },
    )
}
