/*
 * Boolean DataStore key, default false, that overrides the premium free-trial status.
 */
package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object FreeTrialStatusOverride : PreferenceKey<Boolean>(
    key = booleanPreferencesKey("override_user_premium_free_trial_status"),
    defaultValue = false,
)
