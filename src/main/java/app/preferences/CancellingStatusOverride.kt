/*
 * Boolean DataStore key, default false, overriding the premium cancelling status.
 */
package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object CancellingStatusOverride : PreferenceKey<Boolean>(
    key = booleanPreferencesKey("override_user_premium_cancelling_status"),
    defaultValue = false,
)
