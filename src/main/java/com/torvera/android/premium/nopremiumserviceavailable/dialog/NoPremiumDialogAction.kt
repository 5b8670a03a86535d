package com.torvera.android.premium.nopremiumserviceavailable.dialog

/**
 * Actions from this dialog, sent to AlreTroViewModel through onViewEvent.
 */
sealed class NoPremiumDialogAction {
    object CloseClicked : NoPremiumDialogAction()
}
