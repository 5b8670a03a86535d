/*
 * A text fragment tagged as either a quantity or a name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortedQuantityAndNameDTO(
    @Json(name = "type")
    val type: SortedQuantityAndNameDTO.Type,

    @Json(name = "text")
    val text: String,
) {

    @JsonClass(generateAdapter = false)
    enum class Type(
        private val value: String,
    ) {
        @Json(name = "name")
        NAME("name"),

        @Json(name = "quantity")
        QUANTITY("quantity"),
    }
}
