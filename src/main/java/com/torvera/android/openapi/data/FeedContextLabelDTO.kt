/*
 * Holds the label type for a feed item; the only JSON value that Type accepts is
 * "first_contribution", mapped through its @Json name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedContextLabelDTO(
    @Json(name = "type") val type: Type,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "first_contribution")
        FIRST_CONTRIBUTION("first_contribution"),
    }
}
