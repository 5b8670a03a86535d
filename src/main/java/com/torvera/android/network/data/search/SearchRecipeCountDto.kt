/*
 * Holds the required total_count value, typed as a string rather than a number.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRecipeCountDto(
    @Json(name = "total_count") val totalCount: String
)
