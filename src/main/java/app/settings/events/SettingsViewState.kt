package app.settings.events

import app.settings3.SettingsItem

/** What the settings list shows: its items, in order. */
data class SettingsViewState(val items: List<SettingsItem>)
