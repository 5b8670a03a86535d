/*
 * Holds one expanded search result, tagged with its type, carrying a keyword, a suggestion and
 * recipe previews, all of them required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsExpandedQ2qDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "keyword") val keyword: String,
    @Json(name = "suggestion") val suggestion: String,
    @Json(name = "recipes") val recipes: List<RecipePreviewDTO>,
) : SearchResultsItemDTO
