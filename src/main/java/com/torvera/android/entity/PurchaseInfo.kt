package com.torvera.android.entity

/**
 * A purchase as the store reports it: the store's purchase data (JSON) and signature, which the
 * API verifies, and the payload it was bought with (the id of the user it was bought for).
 */
data class PurchaseInfo(
    val purchaseData: String,
    val signature: String,
    val developerPayload: String
)
