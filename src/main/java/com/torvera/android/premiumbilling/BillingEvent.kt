/*
 * Events that the billing view model emits for BillingActivity, each mapped to a dialog, a
 * forwarded purchase launch or a finish; only two of them carry data.
 */
package com.torvera.android.premiumbilling

import com.android.billingclient.api.ProductDetails
import com.torvera.android.entity.Text

sealed class BillingEvent {
    object Refresh : BillingEvent()
    object ShowHelp : BillingEvent()
    data class FinishResultCancel(val text: Text) : BillingEvent()
    object Retry : BillingEvent()
    object Dismiss : BillingEvent()
    object Cancel : BillingEvent()
    data class OnSkuReadyForPurchase(val productDetails: ProductDetails, val currentPurchaseToken: String?) :
        BillingEvent()
}
