/*
 * Billing status is either Idle or an Error carrying a message.
 */
package billing2

sealed class BillingState {
    object Idle : BillingState()

    data class Error(val message: String) : BillingState()
}
