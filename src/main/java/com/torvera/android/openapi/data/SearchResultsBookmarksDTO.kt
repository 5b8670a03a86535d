/*
 * A bookmarks search result item holding its item type, the total_count integer and a result list
 * of recipes, each under its @Json name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsBookmarksDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "total_count")
    val totalCount: Int,
    @Json(name = "result")
    val result: List<SearchResultsRecipeDTO>
): SearchResultsItemDTO
