/*
 * Holds one search history entry, with type, keyword and occurred_at required and image and
 * new_recipes_count allowed to be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class SearchHistoryDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "keyword")
    val keyword: String,
    @Json(name = "occurred_at")
    val occurredAt: String,
    @Json(name = "image")
    val image: ImageDTO?,
    @Json(name = "new_recipes_count")
    val newRecipesCount: String?
) {
    @JsonClass(generateAdapter = false)
    enum class Type(
        private val value: String
    ) {
        /**
         * Only the string "search/search_history" maps to this constant, so any other type value
         * fails when read.
         */
        @Json(name = "search/search_history")
        SEARCH_SLASH_SEARCH_HISTORY("search/search_history");
    }
}
