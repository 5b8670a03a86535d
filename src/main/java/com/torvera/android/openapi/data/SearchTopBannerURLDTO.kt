/*
 * Holds a link banner; link is the only nullable field among the banner DTOs, so null or absent
 * "link" is accepted.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTopBannerURLDTO(
  @Json(name = "type")
  override val type: SearchTopBannerItemTypeDTO,
  @Json(name = "banner_id")
  override val bannerId: String,
  @Json(name = "image")
  override val image: ImageDTO,
  @Json(name = "image_width")
  override val imageWidth: Int,
  @Json(name = "image_height")
  override val imageHeight: Int,
  @Json(name = "link")
  val link: String?,
) : SearchTopBannerItemDTO
