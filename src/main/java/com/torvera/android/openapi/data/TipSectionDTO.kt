/*
 * Describes one section of a tip: a required type tag and integer id, plus an optional
 * description, image, media type and video, each of which may be absent or null in JSON. Both
 * nested enums map their constants to the exact lowercase strings used in JSON.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TipSectionDTO(
  @Json(name = "type")
  public val type: Type,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "description")
  public val description: String?,
  @Json(name = "image")
  public val image: ImageDTO?,
  @Json(name = "media_type")
  public val mediaType: MediaType?,
  @Json(name = "video")
  public val video: VideoDTO?,
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    public val `value`: String,
  ) {
    @Json(name = "tip_section")
    TIP_SECTION("tip_section"),
  }

  @JsonClass(generateAdapter = false)
  public enum class MediaType(
    public val `value`: String,
  ) {
    @Json(name = "video")
    VIDEO("video"),
    @Json(name = "image")
    IMAGE("image"),
  }
}
