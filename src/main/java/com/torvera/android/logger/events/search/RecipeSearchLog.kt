package com.torvera.android.logger.events.search

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

/** A recipe search of the legacy search screen: its first page's query, hit count, order and source. */
class RecipeSearchLog(
    @SerializedName("keyword") private val query: String,
    @SerializedName("total_hits") private val resultCount: Int,
    @SerializedName("order") private val sortOrder: String,
    @SerializedName("search_mode") private val searchMode: String,
) : AnalyticsLog {
    @SerializedName("event")
    private val event = "recipe.search"
}
