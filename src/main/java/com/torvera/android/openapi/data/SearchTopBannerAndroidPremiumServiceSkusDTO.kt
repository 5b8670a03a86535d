/*
 * Holds a search top banner whose payload is a list of premium service SKUs, together with the id,
 * image and image dimensions that the SearchTopBannerItemDTO interface declares.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTopBannerAndroidPremiumServiceSkusDTO(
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
    @Json(name = "premium_service_skus")
    val premiumServiceSkus: List<PremiumServiceSkuDTO>
) : SearchTopBannerItemDTO
