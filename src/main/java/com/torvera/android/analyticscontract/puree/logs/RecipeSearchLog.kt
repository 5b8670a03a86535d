/*
 * Describes one page of recipe search results as an analytics record, with the @SerializedName
 * annotations setting each JSON key. The caller passes raw values, and the class turns the search
 * source into the event key, the popularity flag into an order string and fixes the page size.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.Via
import com.torvera.android.entity.search.SearchSource
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

/**
 * The record reports this constant as per_page, not the number of recipes the page actually
 * fetched.
 */
private const val DEFAULT_PAGE_SIZE = 20

/**
 * searchSource and byPopularity are plain constructor parameters, not properties, so they become
 * no fields of their own; only the values derived from them (event and order) are stored.
 */
class RecipeSearchLog(
    searchSource: SearchSource,
    @SerializedName("keyword") private val keyword: String,
    @SerializedName("page") private val page: Int,
    @SerializedName("total_hits") private val totalHits: Int,
    @SerializedName("fetched_recipe_ids") private val recipeIds: String,
    @SerializedName("query_type") private val queryType: String = "",
    byPopularity: Boolean,
    @SerializedName("bookmark_hits") private val bookmarksHit: Int,
    @SerializedName("position") private val suggestionPosition: Int,
    @SerializedName("client_latitude") private val locationLatitude: Double? = null,
    @SerializedName("client_longitude") private val locationLongitude: Double? = null,
    @SerializedName("client_location_accuracy") private val locationAccuracy: Double? = null,
    @SerializedName("search_filters") private val searchFilters: SearchFiltersLog? = null,
    @SerializedName("via") private val via: Via? = null
) : AnalyticsLog {
    /**
     * The event key comes from SearchSource.key, so it varies with the search source.
     */
    @SerializedName("event")
    private val event = searchSource.key

    @SerializedName("order")
    private val order = if (byPopularity) "popularity" else "recent"

    @SerializedName("per_page")
    private val perPage = DEFAULT_PAGE_SIZE

    /**
     * Filter settings nested under search_filters; the outer field defaults to null when the
     * caller passes no filters.
     */
    class SearchFiltersLog(
        @SerializedName("include") private val include: List<String>,
        @SerializedName("exclude") private val exclude: List<String>,
        @SerializedName("image_in_steps") private val imageInSteps: Boolean,
        @SerializedName("with_valrilia") private val withValrilia: Boolean,
    )
}
