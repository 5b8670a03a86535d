/*
 * A sealed set of parcelable pricing variants that share SKU, offer and trial fields.
 */
package com.torvera.android.entity.premium.billing

import android.os.Parcelable

sealed interface PricingDetail : Parcelable {
    val skuId: SkuId
    val offerId: String?
    val freeTrialDays: Int
}
