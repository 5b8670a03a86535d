package billing

import com.android.billingclient.api.Purchase

/**
 * What [BillingRepository.purchaseEventFlow] reports: the connection is ready ([Idle]) or gone
 * ([Completed]), a purchase flow ended with purchases, or the billing client failed.
 */
sealed class BillingResult {
    object Idle : BillingResult()
    object Completed : BillingResult()
    data class PurchasesUpdated(val purchases: List<Purchase>) : BillingResult()
    data class BillingClientError(val throwable: Throwable) : BillingResult()
}
