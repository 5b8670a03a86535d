/*
 * Holds one parsed ingredient as exchanged in JSON: a fixed type tag, optional name and quantity,
 * and a required combined text.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParsedIngredientDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "name") val name: String?,
    @Json(name = "quantity") val quantity: String?,
    @Json(name = "quantity_and_name") val quantityAndName: String
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        /**
         * Serialized as the string parsed_ingredient, the only type value the enum allows.
         */
        @Json(name = "parsed_ingredient")
        PARSED_INGREDIENT("parsed_ingredient")
    }
}
