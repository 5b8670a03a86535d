/*
 * Describes a recipe preview read from JSON. It has a required type, id and userId, and an
 * optional title, two image offsets, published_at and image. Each property maps to the snake_case
 * key named in its @Json annotation.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipePreviewDTO(
    @Json(name = "type")
    val type: Type,
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String?,
    @Json(name = "image_vertical_offset")
    val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset")
    val imageHorizontalOffset: Float?,
    @Json(name = "published_at")
    val publishedAt: String?,
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "image")
    val image: ImageDTO?,
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(public val `value`: String) {
    @Json(name = "recipe_preview")
    RECIPE_PREVIEW("recipe_preview"),
  }
}
