/*
 * Holds a titled search-results section of searched recipes with a has_more flag, mapped to JSON
 * by Moshi; every property is non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsYourSearchedRecipesDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "title")
    val title: String,
    @Json(name = "items")
    val items: List<YourSearchedRecipesItemDTO>,
    @Json(name = "has_more")
    val hasMore: Boolean
) : SearchResultsItemDTO
