/*
 * Holds a RecipeShareTextDTO read from the required JSON key result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeShareTextResultDTO(

    @Json(name = "result")
    val result: RecipeShareTextDTO
)
