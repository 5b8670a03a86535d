/*
 * Describes one section record as read from and written to JSON under its @Json key names.
 * position is the only parameter with a default (null), and media_type maps to a nested two-value
 * enum.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SectionDAO(
  @Json(name = "id")
  public val id: String?,
  @Json(name = "position") public val position: Int? = null,
  @Json(name = "description")
  public val description: String?,
  @Json(name = "_destroy")
  public val isDeleted: Boolean?,
  @Json(name = "image_id")
  public val imageId: String?,
  @Json(name = "video_id")
  public val videoId: String?,
  @Json(name = "type")
  public val type: String?,
  @Json(name = "image",)
  public val image: ImageDAO?,
  @Json(name = "video",)
  public val video: VideoDAO?,
  @Json(name = "media_type",)
  public val mediaType: SectionMediaTypeDto?,
) {
  public enum class SectionMediaTypeDto {
    @Json(name = "video")
    VIDEO,
    @Json(name = "image")
    IMAGE,
  }
}
