/*
 * Request payload holding a single required emoji string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionRequestBodyDTO(
    @Json(name = "emoji")
    val emoji: String,
)
