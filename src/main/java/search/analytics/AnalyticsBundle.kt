/*
 * Holds one search result's analytics context: the query, the recipe and its position and count,
 * the popular-search flag, the listed items, the entry point and paging values.
 */
package search.analytics

import app.search.items.SearchListItem
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.results.SearchResultsEntity

data class AnalyticsBundle(
    val queryParams: SearchQueryParams,
    val recipe: SearchResultsEntity.Recipe,
    val recipeCount: Int,
    val position: Int,
    val isPopularSearch: Boolean,
    val searchItems: List<SearchListItem>? = emptyList(),
    val via: LegacyVia? = null,
    val page: Int,
    val perPage: Int,
)
