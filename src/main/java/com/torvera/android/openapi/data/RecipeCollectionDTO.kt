/*
 * Holds one recipe collection read from JSON, with each @Json name mapping a key to a property.
 * type has a single enum constant, so only the string recipe_collection decodes.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeCollectionDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "entries_count") val entriesCount: Int,
    @Json(name = "collection_type") val collectionType: String,
) {
    enum class Type(private val value: String) {
        @Json(name = "recipe_collection")
        RECIPE_COLLECTION("recipe_collection"),
    }
}
