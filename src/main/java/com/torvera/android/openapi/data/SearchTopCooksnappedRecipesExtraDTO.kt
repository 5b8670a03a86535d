/*
 * Holds the extra block of a top-cooksnapped search result, which carries one required title
 * string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTopCooksnappedRecipesExtraDTO(
    @Json(name = "title")
    val title: String
)
