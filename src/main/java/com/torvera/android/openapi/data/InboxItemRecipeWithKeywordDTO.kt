/*
 * Holds an inbox item with a keyword, an id and a sort order, mapped to JSON keys by its Json
 * annotations.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxItemRecipeWithKeywordDTO(
    @Json(name = "type") override val type: String,
    @Json(name = "id") val id: Int,
    @Json(name = "keyword") val keyword: String,
    @Json(name = "order") val order: Order
) : InboxItemExtraDTO {

    /**
     * Each constant reads and writes as its Json name, such as decide_in_client; Moshi rejects any
     * other string when parsing.
     */
    @JsonClass(generateAdapter = false)
    enum class Order(private val value: String) {
        @Json(name = "recent")
        RECENT("recent"),

        @Json(name = "popularity")
        POPULARITY("popularity"),

        @Json(name = "decide_in_client")
        DECIDE_IN_CLIENT("decide_in_client")
    }
}
