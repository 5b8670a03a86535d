/*
 * Holds an optional list of suggestions; null when the key is absent or null.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchQueryDto(
    @Json(name = "suggestions") val suggestions: List<SearchSuggestionDto>?
)
