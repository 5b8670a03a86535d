/*
 * Turns listing dialog events into analytics logs, all with the SEARCH_RESULT ref and the
 * PREMIUM_PHONE_CREDIT_OPTIONS keyword.
 */
package premium.ui

import analytics.Analytics
import androidx.lifecycle.ViewModel
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.Via

internal class NetworkProviderViewModel(
    private val analytics: Analytics,
) : ViewModel() {
    /**
     * via defaults to null, so a show event is logged with no via.
     */
    private fun logEvent(event: AlreTroLog.Event, via: Via? = null) {
        analytics.log(
            AlreTroLog(
                event = event,
                ref = AlreTroEventRef.SEARCH_RESULT,
                via = via,
                keyword = AlreTroLog.Keyword.PREMIUM_PHONE_CREDIT_OPTIONS
            )
        )
    }

    fun handleViewEvent(
        networkProvideViewEvent: NetworkProvideViewEvent,
    ) {
        // Both clicks log the same event name and are told apart only by via: CANCEL for the close
        // image, NUMBER for a provider row.
        when (networkProvideViewEvent) {
            NetworkProvideViewEvent.ShowEvent -> {
                logEvent(AlreTroLog.Event.INTERCEPT_DIALOG_SHOW)
            }
            NetworkProvideViewEvent.CancelClickEvent -> {
                logEvent(AlreTroLog.Event.INTERCEPT_DIALOG_CLICK, Via.CANCEL)
            }
            NetworkProvideViewEvent.NumberClickEvent -> {
                logEvent(AlreTroLog.Event.INTERCEPT_DIALOG_CLICK, Via.NUMBER)
            }
        }
    }
}
