/*
 * Holds a short seasonal ingredient entry with a type tag, an id, a name and an image, all
 * required, and Moshi generates its JSON adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonalIngredientPreviewDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: ImageDTO,
) {
    /**
     * The single constant accepts only the exact JSON string "seasonal_ingredient_preview".
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "seasonal_ingredient_preview")
        SEASONAL_INGREDIENT_PREVIEW("seasonal_ingredient_preview"),
    }
}
