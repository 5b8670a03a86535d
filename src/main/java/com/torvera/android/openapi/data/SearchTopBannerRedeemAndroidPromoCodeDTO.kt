/*
 * Holds a promo-code banner, which adds a required campaign_name to the shared banner fields.
 * Moshi pairs it with SearchTopBannerRedeemAndroidPromoCodeDTOJsonAdapter, which enforces that
 * every field is non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTopBannerRedeemAndroidPromoCodeDTO(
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
  @Json(name = "campaign_name")
  val campaignName: String,
) : SearchTopBannerItemDTO
