/*
 * Keeps one search-tab query string under a single preference key; setSavedQuery writes the value
 * that savedQuery reads back.
 */
package app.search6

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/**
 * Saves the searched query locally.
 */
class SearchQueryPreferences(private val preferences: PreferencesStore) {
    val savedQuery: String
        get() = preferences.customPreference(PreferenceKey.SearchTabQuery).get()

    fun setSavedQuery(value: String) {
        preferences
            .customPreference(PreferenceKey.SearchTabQuery)
            .set(value)
    }
}
