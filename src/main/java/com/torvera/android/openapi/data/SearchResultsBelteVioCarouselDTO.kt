/*
 * Describes a titled carousel of recipes among search result items; its generated Moshi adapter
 * requires type, title and recipes, each non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsBelteVioCarouselDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "title")
    val title: String,
    @Json(name = "recipes")
    val recipes: List<SearchResultsRecipeDTO>
) : SearchResultsItemDTO
