/*
 * Delegates clearing to the main PreferencesStore's clearNonOverridePrefs.
 */
package app.gateway

import app.preferences.PreferencesStore

class MainPreferencesCleaner(
    private val mainPreferences: PreferencesStore,
) {

    fun clear() {
        mainPreferences.clearNonOverridePrefs()
    }

}
