/*
 * Holds a link entry with a fixed type, an integer id, and an optional nested recipe preview and
 * tip. RecipeLinkDTOJsonAdapter reads and writes it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeLinkDTO(
    @Json(name = "type") public val type: Type,
    @Json(name = "id") public val id: Int,
    @Json(name = "target_recipe") public val targetRecipe: RecipePreviewDTO?,
    @Json(name = "target_tip") public val targetTip: TipDTO?
) {
    @JsonClass(generateAdapter = false)
    public enum class Type(
        private val value: String
    ) {
        @Json(name = "recipe_link")
        RECIPE_LINK("recipe_link")
    }
}
