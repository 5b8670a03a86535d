/*
 * Lists the states of a purchase flow; EligibleState can carry a purchase token, ErrorState a
 * message, and UnfulfilledState the billing-library Purchase it refers to.
 */
package app.purchase

import com.android.billingclient.api.Purchase

sealed class PurchaseState {
    object InitialState : PurchaseState()
    object IneligibleState : PurchaseState()
    data class EligibleState(val currentPurchaseToken: String? = null) : PurchaseState()
    data class ErrorState(val errorMessage: String? = null) : PurchaseState()
    object LoadingState : PurchaseState()
    object CompletedState : PurchaseState()
    data class UnfulfilledState(val purchase: Purchase) : PurchaseState()
}
