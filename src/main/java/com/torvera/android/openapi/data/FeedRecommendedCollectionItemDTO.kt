/*
 * Holds one collection entry: a tagged type, an Int id, a name, an optional image and a required
 * search keyword.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedRecommendedCollectionItemDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "search_keyword") val searchKeyword: String
) {

    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        /**
         * Only this exact JSON string maps to the single constant; Moshi's enum adapter rejects
         * any other string.
         */
        @Json(name = "feeds/recommended_collection_item")
        FEEDS_SLASH_RECOMMENDED_COLLECTION_ITEM("feeds/recommended_collection_item")
    }
}
