/*
 * Actions that BillingActivity sends to the view model through onEvent: the confirm dialog's two
 * answers, or a request to launch a purchase from the given activity.
 */
package com.torvera.android.premiumbilling

import android.app.Activity
import com.android.billingclient.api.ProductDetails

sealed class PurchaseAction {
    object ConfirmPurchase : PurchaseAction()
    object CancelPurchase : PurchaseAction()
    data class LaunchPurchase(
        val activity: Activity,
        val productDetails: ProductDetails,
        val applyingSubscriptionOfferId: String?,
        val currentPurchaseToken: String?
    ) : PurchaseAction()
}
