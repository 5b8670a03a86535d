/*
 * Search result item that pairs a recipe with a subtitle and is tagged by its type; Moshi
 * generates its JSON adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsPopularPromoRecipeDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "recipe")
    val recipe: SearchResultsRecipeDTO,
    @Json(name = "subtitle")
    val subtitle: String
) : SearchResultsItemDTO
