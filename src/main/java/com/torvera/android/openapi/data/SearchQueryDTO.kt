/*
 * Carries two required lists, "suggestions" and "seasonal_ingredients"; the second key maps to a
 * camel-case property.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchQueryDTO(
    @Json(name = "suggestions")
    val suggestions: List<SearchSuggestionDTO>,
    @Json(name = "seasonal_ingredients")
    val seasonalIngredients: List<SeasonalIngredientPreviewDTO>
)
