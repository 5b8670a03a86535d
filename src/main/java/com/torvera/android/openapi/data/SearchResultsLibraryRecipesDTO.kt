/*
 * Describes one search result item that lists library recipes: a title, a total count, the items
 * with a has_more flag, and the bookmarked and goto recipe ids. Its type comes from
 * SearchResultsItemDTO, and every property is non-nullable.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsLibraryRecipesDTO(
    @Json(name = "type") override val type: SearchResultsItemTypeDTO,
    @Json(name = "title") val title: String,
    @Json(name = "total_count") val totalCount: Int,
    @Json(name = "items") val items: List<SearchResultsLibraryRecipesItemDTO>,
    @Json(name = "has_more") val hasMore: Boolean,
    @Json(name = "bookmarked_recipe_ids") val bookmarkedRecipeIds: List<Int>,
    @Json(name = "goto_recipe_ids") val gotoRecipeIds: List<Int>,
) : SearchResultsItemDTO
