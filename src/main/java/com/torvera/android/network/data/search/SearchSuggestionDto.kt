/*
 * Holds an optional query string and an optional suggestion_type string, mapped to type.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSuggestionDto(
    @Json(name = "query") val query: String?,
    @Json(name = "suggestion_type") val type: String?
)
