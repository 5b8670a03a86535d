/*
 * Boolean DataStore key, default false, overriding the premium expiry reminder flag.
 */
package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object ExpiryReminderOverride : PreferenceKey<Boolean>(
    key = booleanPreferencesKey("override_user_premium_expiry_reminder"),
    defaultValue = false,
)
