/*
 * Logs a display of recently viewed recipes and carries the ids inside the serialized metadata
 * field rather than as a list of their own.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.analyticscontract.puree.logs.search.SearchHistoryEventRef
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
data class RecentlyViewedRecipesShowLog(
    private val recentlyViewedRecipeIds: List<String>,
    @SerializedName("ref") private val ref: SearchHistoryEventRef,
    @SerializedName("page") private val page: Int? = null
) : AnalyticsLog {

    @SerializedName("event")
    private val event = EVENT

    // The recipe ids are sent as a JSON array string
    @SerializedName("metadata")
    private val metadata: String = Gson().toJson(recentlyViewedRecipeIds)

    companion object {
        const val EVENT = "recently_viewed_recipes.show"
    }
}
