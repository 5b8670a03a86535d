/*
 * Wraps an optional search_query object; absent or null both leave it null.
 */
package com.torvera.android.network.data.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchKeywordDto(
    @Json(name = "search_query") val searchQuery: SearchQueryDto?
)
