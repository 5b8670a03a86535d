/*
 * Events the balance options sheet sends to PaymentOptionsViewModel for logging.
 */
package premium.ui

import com.torvera.android.entity.Via

internal sealed class BalanceViewEvent {
    object ShowEvent : BalanceViewEvent()
    data class OnPaymentItemClick(val via: Via) : BalanceViewEvent()
}
