/*
 * Logs a click on a recipe in search results, with its position, hit totals and fetched ids. The
 * caller picks the event variant, via is fixed, and order is derived from byPopularity.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class RecipeSearchClickLog(
    @SerializedName("event") private val event: Event,
    @SerializedName("keyword") private val keyword: String,
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("position") private val position: Int,
    @SerializedName("total_hits") private val totalHits: Int,
    @SerializedName("fetched_recipe_ids") private val recipeIds: String,
    @SerializedName("target_country") private val targetCountry: String? = null,
    @SerializedName("target_query") private val targetQuery: String? = null,
    byPopularity: Boolean,
    @SerializedName("expanded_query") private val expandedQuery: String? = null,
) : AnalyticsLog {

    enum class Event {
        @SerializedName("recipe.search_click") SEARCH_CLICK,
        @SerializedName("recipe.search_click_bookmark") SEARCH_CLICK_BOOKMARKED,
        @SerializedName("recipe.search_click_guided_images") SEARCH_CLICK_GUIDED_IMAGES
    }

    @SerializedName("via")
    private val via : String = "recipe"

    /**
     * Same mapping as the search log: true sends popularity, false sends recent.
     */
    @SerializedName("order")
    private val order: String = if (byPopularity) "popularity" else "recent"
}
