/*
 * Holds the recipe total from "total_count", typed as a String rather than a number.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRecipesCountDTO(
    @Json(name = "total_count")
    val totalCount: String
)
