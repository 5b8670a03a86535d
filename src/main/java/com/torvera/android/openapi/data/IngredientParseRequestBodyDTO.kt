package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for ingredient parsing.
 */
@JsonClass(generateAdapter = true)
data class IngredientParseRequestBodyDTO(
    @Json(name = "source")
    val source: String
)
