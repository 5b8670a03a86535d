/*
 * Wraps the character limits under a single required result key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeCharacterLimitResultDTO(
    @Json(name = "result") val result: RecipeCharacterLimitDTO
)
