/*
 * Holds one feed ingredient entry with a required type, id and headline flag. The name and
 * quantity properties may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedIngredientDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String?,
    @Json(name = "quantity")
    val quantity: String?,
    @Json(name = "headline")
    val headline: Boolean,
) {
    /**
     * There is a single constant, whose JSON name and value are both "feeds/ingredient".
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "feeds/ingredient")
        FEEDS_SLASH_INGREDIENT("feeds/ingredient"),
    }
}
