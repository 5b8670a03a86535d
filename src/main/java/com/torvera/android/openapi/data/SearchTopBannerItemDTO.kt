/*
 * Lists the JSON fields shared by every search top banner variant, so callers can read them
 * without knowing the concrete type.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

sealed interface SearchTopBannerItemDTO {
  @Json(name = "type") val type: SearchTopBannerItemTypeDTO

  @Json(name = "banner_id") val bannerId: String

  @Json(name = "image") val image: ImageDTO

  @Json(name = "image_width") val imageWidth: Int

  @Json(name = "image_height") val imageHeight: Int
}
