/*
 * Turns balance sheet events into analytics logs, all with the SEARCH_RESULT ref and the
 * PREMIUM_PAYMENT_LIST keyword.
 */
package premium.ui

import analytics.Analytics
import androidx.lifecycle.ViewModel
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.Via

internal class PaymentOptionsViewModel(
    private val analytics: Analytics,
) : ViewModel() {
    private fun logEvent(event: AlreTroLog.Event, via: Via? = null) {
        analytics.log(
            AlreTroLog(
                event = event,
                ref = AlreTroEventRef.SEARCH_RESULT,
                via = via,
                keyword = AlreTroLog.Keyword.PREMIUM_PAYMENT_LIST
            )
        )
    }

    fun handleViewEvent(
        showBalanceViewEvent: BalanceViewEvent,
    ) {
        // A show event logs without via. A click passes on the Via carried by the event (GOPAY,
        // PHONE_CREDIT or OTHER from the sheet), so one event name covers all three options.
        when (showBalanceViewEvent) {
            BalanceViewEvent.ShowEvent -> {
                logEvent(AlreTroLog.Event.INTERCEPT_DIALOG_SHOW)
            }
            is BalanceViewEvent.OnPaymentItemClick -> {
                logEvent(AlreTroLog.Event.INTERCEPT_DIALOG_CLICK, showBalanceViewEvent.via)
            }
        }
    }
}
