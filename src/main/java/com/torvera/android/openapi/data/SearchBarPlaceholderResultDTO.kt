/*
 * Wraps the list of search bar placeholders that arrives under the "result" key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchBarPlaceholderResultDTO(

    @Json(name = "result")
    val result: List<SearchBarPlaceholderDTO>,
)
