package app.preferences2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Edits the stored [Preferences] by applying [transform] to a mutable copy.
 * @param transform the transformation to apply.
 * @return the updated data
 */
suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit) =
    updateData { prefs ->
        val mutablePrefs = prefs.toMutablePreferences()
        // The transform edits only this copy; returning it lets updateData store it as the new
        // preferences.
        transform(mutablePrefs)
        mutablePrefs
    }
