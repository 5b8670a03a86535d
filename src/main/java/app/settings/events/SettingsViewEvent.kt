/*
 * Sealed set of actions raised by the settings view; a clicked row carries its SettingsItem.
 */
package app.settings.events

import app.settings3.SettingsItem

sealed class SettingsViewEvent {
    data object ClickedOnLogoutButton : SettingsViewEvent()
    data class ClickedOnSettingsItem(val settingsItem: SettingsItem) : SettingsViewEvent()
    data object OnThemeDialogShown : SettingsViewEvent()
}
