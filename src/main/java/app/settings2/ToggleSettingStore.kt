/*
 * Reads and writes one boolean preference through PreferencesStore, stored under the
 * InstallReferrerChecked key.
 */
package app.settings2

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

class ToggleSettingStore(private val preferences: PreferencesStore) {
    fun isEnabled() = preferences.customPreference(PreferenceKey.InstallReferrerChecked).get()
    fun setEnabled(value: Boolean) = preferences.customPreference(PreferenceKey.InstallReferrerChecked).set(value)
}
