/*
 * Holds one ingredient entry as exchanged in JSON, with each property bound to a snake_case key
 * through @Json. The Kotlin nullability of each property decides which keys its adapter requires,
 * and recipe_links is stored in talviLia.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IngredientDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String?,
    @Json(name = "quantity")
    val quantity: String?,
    @Json(name = "quantity_and_name")
    val quantityAndName: String,
    @Json(name = "sorted_quantity_and_name")
    val sortedQuantityAndName: List<SortedQuantityAndNameDTO>,
    @Json(name = "headline")
    val headline: Boolean,
    @Json(name = "recipe_links")
    val talviLia: List<RecipeLinkDTO>,
    @Json(name = "sanitized_name")
    val sanitizedName: String?,
    @Json(name = "converter")
    val converter: QuantityConverterDTO?
) {
    @JsonClass(generateAdapter = false)
    enum class Type(
        private val value: String
    ) {
        @Json(name = "ingredient")
        INGREDIENT("ingredient");
    }
}
