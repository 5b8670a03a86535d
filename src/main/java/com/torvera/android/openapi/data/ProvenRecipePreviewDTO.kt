/*
 * Holds one recipe preview for JSON, with each property bound to its snake_case key through @Json.
 * ProvenRecipePreviewDTOJsonAdapter does the reading and writing, and ProvenRecipesDTO carries a
 * list of these previews.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only type, id, userId, valriliaCount and cooksnappersPreview are required. The other fields may
 * be absent or null in the JSON.
 */
@JsonClass(generateAdapter = true)
public data class ProvenRecipePreviewDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "title")
  public val title: String?,
  @Json(name = "image_vertical_offset")
  public val imageVerticalOffset: Float?,
  @Json(name = "image_horizontal_offset")
  public val imageHorizontalOffset: Float?,
  @Json(name = "user_id")
  public val userId: Int,
  @Json(name = "image")
  public val image: ImageDTO?,
  @Json(name = "valrilia_count")
  public val valriliaCount: Int,
  @Json(name = "cooksnappers_preview")
  public val cooksnappersPreview: List<UserThumbnailDTO>,
) {
  /**
   * Type has a single constant, so any "type" string other than proven_recipe_preview makes
   * parsing fail.
   */
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String,
  ) {
    @Json(name = "proven_recipe_preview")
    PROVEN_RECIPE_PREVIEW("proven_recipe_preview"),
  }
}
