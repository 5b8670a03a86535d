/*
 * Holds one search suggestion: the query text and its suggestion type as a plain string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSuggestionDTO(
    @Json(name = "query")
    val query: String,
    @Json(name = "suggestion_type")
    val suggestionType: String
)
