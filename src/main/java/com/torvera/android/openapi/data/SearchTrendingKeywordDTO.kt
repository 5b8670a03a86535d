/*
 * Describes one trending search keyword, with its current rank, optional previous rank and
 * optional image.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTrendingKeywordDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "keyword")
    val keyword: String,
    @Json(name = "rank")
    val rank: Int,
    @Json(name = "last_rank")
    val lastRank: Int?,
    @Json(name = "image")
    val image: ImageDTO?
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "search/trending_keyword")
        SEARCH_SLASH_TRENDING_KEYWORD("search/trending_keyword")
    }
}
