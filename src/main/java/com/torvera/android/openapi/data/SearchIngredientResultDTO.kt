/*
 * Holds the "result" array of ingredient matches as a non-null list.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchIngredientResultDTO(
    @Json(name = "result")
    val result: List<SearchIngredientDTO>
)
