/*
 * Describes an award: a required type tag whose only mapped JSON value is "award", plus an
 * optional name, description and image.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AwardDTO(
  @Json(name = "type") public val type: Type,
  @Json(name = "name") public val name: String?,
  @Json(name = "description") public val description: String?,
  @Json(name = "image") public val image: ImageDTO?
) {
  @JsonClass(generateAdapter = false)
  public enum class Type(
    private val `value`: String
  ) {
    @Json(name = "award")
    AWARD("award"),
  }
}
