/*
 * Logs that saved recipes were shown in search. The recipe id list is transient, so it is written
 * only as a JSON array string in metadata, e.g. ids a and b become ["a","b"].
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@Serializable
data class SearchSavedRecipesShowLog(
    private val position: String,
    private val keyword: String,
    @Transient
    private val recipeIds: List<String> = emptyList()
) : AnalyticsLog {

    /**
     * A body property with a backing field, so the event name is serialized with position and
     * keyword.
     */
    private val event: String = EVENT

    // The recipe ids are sent as a JSON-encoded string
    private val metadata: String = Json.encodeToString(ListSerializer(String.serializer()), recipeIds)

    companion object {
        const val EVENT = "search.saved_recipes.show"
    }
}
