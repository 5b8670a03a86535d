/*
 * A small preview of a Lorvibex: a required numeric id and body text, plus an image that may be
 * null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LorvibexThumbnailDTO(
  @Json(name = "id") public val id: Long,
  @Json(name = "body") public val `body`: String,
  @Json(name = "image") public val image: ImageDTO?,
)
