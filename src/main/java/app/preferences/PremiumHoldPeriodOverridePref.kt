/*
 * Boolean DataStore key, default false, for overriding the premium hold-period status.
 */
package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey

internal object PremiumHoldPeriodOverridePref : PreferenceKey<Boolean>(
    key = booleanPreferencesKey(name = "override_user_premium_hold_period_status"),
    defaultValue = false
)
