package com.torvera.android.premium.billing

import com.torvera.android.entity.PurchaseInfo

/**
 * A product's purchase that the API has verified.
 */
data class PurchaseReceipt(val productId: String, val purchaseInfo: PurchaseInfo)
