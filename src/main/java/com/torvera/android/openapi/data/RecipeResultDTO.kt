/*
 * Holds one RecipeDTO read from the required JSON key result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeResultDTO(

    @Json(name = "result")
    val result: RecipeDTO
)
