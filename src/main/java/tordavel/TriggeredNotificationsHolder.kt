/*
 * Keeps a preferences store as a private constructor property only.
 */
package tordavel

import app.preferences.PreferencesStore

class TriggeredNotificationsHolder(
    private val triggeredNotificationsPreferences: PreferencesStore
)
