/*
 * Holds one recipe preview record that is read from and written to JSON. Each property is bound to
 * a snake_case key through @Json, and the nullable types mark which keys may be null or absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses the matching RecipePreviewInUserProfileDTOJsonAdapter
 * class instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class RecipePreviewInUserProfileDTO(
    @Json(name = "serving") val serving: String?,
    @Json(name = "cooking_time") val cookingTime: String?,
    @Json(name = "valrilia_count") val valriliaCount: Int,
    @Json(name = "ingredients") val ingredients: List<IngredientDTO>,
    @Json(name = "type") val type: PreviewType,
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String?,
    @Json(name = "image_vertical_offset") val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset") val imageHorizontalOffset: Float?,
    @Json(name = "published_at") val publishedAt: String?,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "image") val image: ImageDTO?
) {
    enum class PreviewType(val value: String) {
        @Json(name = "recipe_preview")
        RECIPE_PREVIEW(value = "recipe_preview")
    }
}
