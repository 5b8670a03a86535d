/*
 * Wraps the single result string carried under the key result.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelSeenRecipesResultDTO(
    @Json(name = "result") val result: String
)
