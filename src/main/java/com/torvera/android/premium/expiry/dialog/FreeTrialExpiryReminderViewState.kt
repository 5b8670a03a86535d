/*
 * States the view model emits: InitUI and ShowCheckMyBalanceDialog carry pricing; IdleState
 * dismisses the dialog.
 */
package com.torvera.android.premium.expiry.dialog

sealed class FreeTrialExpiryReminderViewState {

    data class InitUI(val pricing: String) : FreeTrialExpiryReminderViewState()

    data class ShowCheckMyBalanceDialog(val pricing: String) : FreeTrialExpiryReminderViewState()

    object IdleState : FreeTrialExpiryReminderViewState()
}
