/*
 * Holds one ingredient record from JSON. Under Moshi, the non-null id, quantityAndName,
 * sortedQuantityAndName and headline are required, while name, quantity and sanitizedName may be
 * null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReelIngredientDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String?,
    @Json(name = "quantity") val quantity: String?,
    @Json(name = "quantity_and_name") val quantityAndName: String,
    @Json(name = "sorted_quantity_and_name") val sortedQuantityAndName: List<SortedQuantityAndNameDTO>,
    @Json(name = "headline") val headline: Boolean,
    @Json(name = "sanitized_name") val sanitizedName: String?
)
