/*
 * Receives the SettingsViewEvent sent when a settings row or footer is clicked.
 */
package app.settings3

import app.settings.events.SettingsViewEvent

interface SettingsEventListener {
    fun onSettingsEvent(settingsViewEvent: SettingsViewEvent)
}
