package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps the list of search history entries found under the JSON key "result".
 */
@JsonClass(generateAdapter = true) data class SearchHistoriesResultDTO(
    @Json(name = "result")
    val result: List<SearchHistoryDTO>
)
