/*
 * Holds a single required string read from the JSON key text.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeShareTextDTO(

    @Json(name = "text")
    val text: String
)
