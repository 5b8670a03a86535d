/*
 * The top-level search response: a list of result items of any SearchResultsItemDTO kind, plus an
 * extra object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsDTO(
    @Json(name = "result")
    val result: List<SearchResultsItemDTO>,
    @Json(name = "extra")
    val extra: SearchResultsExtraDTO
)
