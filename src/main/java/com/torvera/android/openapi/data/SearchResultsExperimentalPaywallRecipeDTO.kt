/*
 * A search result item that pairs a title with a nested paywall recipe, mapped by Moshi from the
 * type, title and recipe keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsExperimentalPaywallRecipeDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "title")
    val title: String,
    @Json(name = "recipe")
    val recipe: SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO
) : SearchResultsItemDTO
