/*
 * Turns dialog events into view states for FreeTrialExpiryReminderDialog and logs each event to
 * analytics. The state starts as null and viewState filters nulls out, so collectors receive
 * nothing until ShowDialogEvent sets InitUI with the constructor's pricing. Every log entry uses
 * the same ref and keyword and differs only in its event and via.
 */
package com.torvera.android.premium.expiry.dialog

import analytics.Analytics
import androidx.lifecycle.ViewModel
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.Via
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class FreeTrialExpiryReminderViewModel(
    private val analytics: Analytics,
    private val pricing: String,
) : ViewModel() {

    /**
     * This is null until the first event, because MutableStateFlow needs an initial value.
     */
    private val _viewState = MutableStateFlow<FreeTrialExpiryReminderViewState?>(null)
    val viewState: Flow<FreeTrialExpiryReminderViewState>
        get() = _viewState.filterNotNull()

    fun onEvent(freeTrialExpiryReminderViewEvent: FreeTrialExpiryReminderViewEvent) {
        when (freeTrialExpiryReminderViewEvent) {
            FreeTrialExpiryReminderViewEvent.ShowDialogEvent -> {
                logEvent(AlreTroLog.Event.INTERCEPT_DIALOG_SHOW)
                _viewState.value = FreeTrialExpiryReminderViewState.InitUI(pricing)
            }
            FreeTrialExpiryReminderViewEvent.OkClickedEvent -> {
                logEvent(AlreTroLog.Event.INTERCEPT_DIALOG_CLICK, Via.OK)
                _viewState.value = FreeTrialExpiryReminderViewState.IdleState
            }
            FreeTrialExpiryReminderViewEvent.CheckMyBalanceClickedEvent -> {
                logEvent(AlreTroLog.Event.INTERCEPT_DIALOG_CLICK, Via.CHECK_MY_BALANCE)
                _viewState.value = FreeTrialExpiryReminderViewState.ShowCheckMyBalanceDialog(pricing)
                // The state ends as IdleState, which the dialog handles by dismissing itself.
                _viewState.value = FreeTrialExpiryReminderViewState.IdleState
            }
        }
    }

    /**
     * via stays null for the show event and names the clicked button for click events.
     */
    private fun logEvent(
        event: AlreTroLog.Event,
        via: Via? = null,
    ) {
        analytics.log(
            AlreTroLog(
                event = event,
                ref = AlreTroEventRef.SEARCH_RESULT,
                via = via,
                keyword = AlreTroLog.Keyword.PREMIUM_CHECK_MY_BALANCE,
            ),
        )
    }
}
