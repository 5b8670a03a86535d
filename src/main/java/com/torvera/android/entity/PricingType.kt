package com.torvera.android.entity

import com.torvera.android.entity.premium.TorveraSku

/**
 * Pricing comes either with a TorveraSku or without details. WithOutPricingDetails is a single
 * shared instance.
 */
public sealed class PricingType {

    public data class WithPricingDetails(
        val sku: TorveraSku
    ) : PricingType()

    public object WithOutPricingDetails : PricingType()
}
