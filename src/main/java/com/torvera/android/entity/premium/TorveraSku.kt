/*
 * Describes a purchasable sku; pricing detail is optional and free-trial eligibility defaults to
 * true.
 */
package com.torvera.android.entity.premium

data class TorveraSku(
    val skuId: String,
    val type: String,
    val highlight: String,
    val pricingDetail: PricingDetail? = null,
    val eligibleForFreeTrial: Boolean = true,
)
