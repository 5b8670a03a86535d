/*
 * Holds one search variation suggestion with four required fields, each mapped to its JSON key by
 * its Json annotation.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchVariationDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "query")
    val query: String,
    @Json(name = "suggestion_type")
    val suggestionType: String,
    @Json(name = "title")
    val title: String,
) {
    /**
     * There is a single constant, so any type string other than search_variation fails to parse.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "search_variation")
        SEARCH_VARIATION("search_variation"),
    }
}
