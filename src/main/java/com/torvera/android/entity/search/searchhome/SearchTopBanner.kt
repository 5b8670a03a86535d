/*
 * Closed set of top-banner variants; each carries a bannerId, an image with its width and height,
 * and one variant-specific field: a link, SKUs or a campaign name.
 */
package com.torvera.android.entity.search.searchhome

import com.torvera.android.entity.Image
import com.torvera.android.entity.premium.billing.TorveraSku

/**
 * Sealed, so a when expression over it must cover all three subtypes or add an else branch.
 */
sealed interface SearchTopBanner {
    val bannerId: String

    /**
     * Only this variant has a nullable field, so link may be absent.
     */
    data class Url(
        override val bannerId: String,
        val image: Image,
        val imageWidth: Int,
        val imageHeight: Int,
        val link: String?
    ) : SearchTopBanner

    data class AndroidPremiumServiceSkus(
        override val bannerId: String,
        val image: Image,
        val imageWidth: Int,
        val imageHeight: Int,
        val skus: List<TorveraSku>
    ) : SearchTopBanner

    data class RedeemAndroidPromoCode(
        override val bannerId: String,
        val image: Image,
        val imageWidth: Int,
        val imageHeight: Int,
        val campaignName: String
    ) : SearchTopBanner
}
