/*
 * Events the dialog sends to its view model's onEvent: dialog shown, OK click, check-my-balance
 * click.
 */
package com.torvera.android.premium.expiry.dialog

sealed class FreeTrialExpiryReminderViewEvent {

    object ShowDialogEvent : FreeTrialExpiryReminderViewEvent()

    object OkClickedEvent : FreeTrialExpiryReminderViewEvent()

    object CheckMyBalanceClickedEvent : FreeTrialExpiryReminderViewEvent()
}
