/*
 * Holds a single required ingredient string read from the JSON key ingredient.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchIngredientDto(
    @Json(name = "ingredient") val ingredient: String
)
