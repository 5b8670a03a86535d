/*
 * Boolean DataStore key, default false, that overrides the premium churned status.
 */
package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object ChurnedStatusOverride : PreferenceKey<Boolean>(
    key = booleanPreferencesKey("override_user_premium_churned_status"),
    defaultValue = false,
)
