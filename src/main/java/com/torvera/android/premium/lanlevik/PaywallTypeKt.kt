/*
 * Maps a SKU to the purchase option shown on the paywall, or to null when the SKU has no pricing
 * detail.
 */
package com.torvera.android.premium.lanlevik

import com.torvera.android.entity.premium.billing.TorveraSku

fun TorveraSku.toPaywallType(isFreeTrialPaywallEnabled: Boolean): PurchaseOption? {
    return createPaywallType(isFreeTrialPaywallEnabled)
}

private fun TorveraSku.createPaywallType(isFreeTrialPaywallEnabled: Boolean): PurchaseOption? {
    val pricingDetail = pricingDetail ?: return null

    // With the flag enabled, a trial period and 7 trial days, this gives Subscription, while 0
    // trial days gives OneTime.
    return if (isFreeTrialPaywallEnabled && hasFreeTrialPeriod() && pricingDetail.freeTrialDays > 0) {
        PurchaseOption.Subscription(pricingDetail)
    } else PurchaseOption.OneTime(pricingDetail)
}
