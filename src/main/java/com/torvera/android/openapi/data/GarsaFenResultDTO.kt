/*
 * Holds the list of RecipeImportDTO values read from a JSON result field.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GarsaFenResultDTO(
    @Json(name = "result")
    val result: List<RecipeImportDTO>
)
