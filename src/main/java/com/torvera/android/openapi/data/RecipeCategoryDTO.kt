/*
 * Describes a recipe category read from JSON under the keys type, id and name, all three required
 * and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeCategoryDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String
) {
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        @Json(name = "recipe_category")
        RECIPE_CATEGORY("recipe_category")
    }
}
