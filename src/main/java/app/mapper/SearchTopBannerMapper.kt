/*
 * Converts search-top banner results into SearchTopBanner variants, chosen by the runtime DTO
 * subtype. URL, promo-code and premium-SKU banners share the id, image and size fields and differ
 * only in their payload. Images go through the injected ImageMapper. Banners of any other subtype
 * map to null and are dropped by toBanners, so the list keeps only the recognised banners, in
 * their original order.
 */
package app.mapper

import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.search.searchhome.SearchTopBanner
import com.torvera.android.openapi.data.SearchTopBannerAndroidPremiumServiceSkusDTO
import com.torvera.android.openapi.data.SearchTopBannerItemDTO
import com.torvera.android.openapi.data.SearchTopBannerRedeemAndroidPromoCodeDTO
import com.torvera.android.openapi.data.SearchTopBannerURLDTO
import com.torvera.android.openapi.data.SearchTopBannersResultDTO

class SearchTopBannerMapper(private val imageMapper: ImageMapper) {
    /**
     * Returns null for any DTO subtype not matched here, so an unrecognised banner kind is skipped
     * instead of failing the whole result.
     */
    private fun toBanner(dto: SearchTopBannerItemDTO): SearchTopBanner? {
        return when (dto) {
            is SearchTopBannerURLDTO -> SearchTopBanner.Url(
                bannerId = dto.bannerId,
                image = imageMapper.mapImage(dto.image),
                imageWidth = dto.imageWidth,
                imageHeight = dto.imageHeight,
                link = dto.link,
            )

            is SearchTopBannerRedeemAndroidPromoCodeDTO -> SearchTopBanner.RedeemAndroidPromoCode(
                bannerId = dto.bannerId,
                image = imageMapper.mapImage(dto.image),
                imageWidth = dto.imageWidth,
                imageHeight = dto.imageHeight,
                campaignName = dto.campaignName,
            )

            is SearchTopBannerAndroidPremiumServiceSkusDTO -> SearchTopBanner.AndroidPremiumServiceSkus(
                bannerId = dto.bannerId,
                image = imageMapper.mapImage(dto.image),
                imageWidth = dto.imageWidth,
                imageHeight = dto.imageHeight,
                skus = dto.premiumServiceSkus.map {
                    // Banner SKUs carry no store details at this point and are always flagged as
                    // eligible for a free trial.
                    TorveraSku(
                        skuId = SkuId(it.id),
                        highlight = it.highlight,
                        eligibleOfferIds = it.eligibleOfferIds,
                        pricingDetail = null,
                        eligibleForFreeTrial = true,
                    )
                },
            )

            else -> null
        }
    }

    /**
     * For example, a result of [URL, unknown kind, SKU] yields two banners: a Url followed by an
     * AndroidPremiumServiceSkus.
     */
    fun toBanners(dto: SearchTopBannersResultDTO) = dto.result.mapNotNull(::toBanner)
}
