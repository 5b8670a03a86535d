/*
 * Wraps a single required parsed ingredient under the JSON key result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParsedIngredientResultDTO(
    @Json(name = "result") val result: ParsedIngredientDTO
)
