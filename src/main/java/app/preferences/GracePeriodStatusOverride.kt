/*
 * Boolean DataStore key, default false, overriding the premium grace-period status.
 */
package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object GracePeriodStatusOverride : PreferenceKey<Boolean>(
    key = booleanPreferencesKey("override_user_premium_grace_period_status"),
    defaultValue = false,
)
