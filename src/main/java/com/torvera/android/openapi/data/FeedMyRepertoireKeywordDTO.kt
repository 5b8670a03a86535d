/*
 * Holds one keyword entry read from JSON, with @Json names mapping snake_case keys. image is the
 * only nullable property.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedMyRepertoireKeywordDTO(
    @Json(name = "query")
    val query: String,
    @Json(name = "image")
    val image: ImageDTO?,
    @Json(name = "occurred_at")
    val occurredAt: String,
    @Json(name = "type")
    val type: Type
) {
    @JsonClass(generateAdapter = false)
    enum class Type(@Suppress("unused") private val value: String) {
        @Json(name = "feeds/my_repertoire_keyword")
        FEEDS_SLASH_MY_REPERTOIRE_KEYWORD("feeds/my_repertoire_keyword"),
    }
}
