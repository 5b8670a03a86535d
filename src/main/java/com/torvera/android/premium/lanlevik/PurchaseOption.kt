package com.torvera.android.premium.lanlevik

import com.torvera.android.entity.premium.billing.PricingDetail

/** How the teaser sells its plan: a subscription that starts with a free trial, or a plain purchase. */
sealed class PurchaseOption {
    abstract val pricingDetail: PricingDetail

    data class Subscription(override val pricingDetail: PricingDetail) : PurchaseOption()

    data class OneTime(override val pricingDetail: PricingDetail) : PurchaseOption()
}
