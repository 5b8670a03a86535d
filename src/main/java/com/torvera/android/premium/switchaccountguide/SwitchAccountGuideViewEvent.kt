/*
 * Lists the two user actions that the screen reports to its view model.
 */
package com.torvera.android.premium.switchaccountguide

sealed class SwitchAccountGuideViewEvent {
    data object OnBackButtonClicked : SwitchAccountGuideViewEvent()
    data object OnLogoutButtonClicked : SwitchAccountGuideViewEvent()
}
