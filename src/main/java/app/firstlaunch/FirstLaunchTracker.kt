/*
 * Stores first-launch timestamps in preferences and exposes whether the current launch is the
 * first. Call checkFirstLaunch before reading firstLaunch, because until then it stays false.
 */
package app.firstlaunch

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

class FirstLaunchTracker(private val preferences: PreferencesStore) {

    var firstLaunch: Boolean = false
        private set

    fun checkFirstLaunch() {
        val firstLaunchTimeMillis = preferences.customPreference(PreferenceKey.FirstAppLaunchedAt)
        // A stored zero counts as unset, so the current time is written only once and later calls
        // report false.
        firstLaunch = if (firstLaunchTimeMillis.get() == 0L) {
            preferences.customPreference(PreferenceKey.FirstAppLaunchedAt).set(System.currentTimeMillis())
            true
        } else {
            false
        }
        val firstLaunchTimeMillisAfterV202548 = preferences.customPreference(PreferenceKey.FirstAppLaunchedTimeMillisAfterV202548)
        // This key is stamped the same way, but it never affects firstLaunch.
        if (firstLaunchTimeMillisAfterV202548.get() == 0L) {
            preferences.customPreference(PreferenceKey.FirstAppLaunchedTimeMillisAfterV202548).set(System.currentTimeMillis())
        }
    }
}
