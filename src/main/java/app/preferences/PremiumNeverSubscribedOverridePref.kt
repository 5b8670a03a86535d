/*
 * Boolean DataStore key, default false, for the never-subscribed premium status override.
 */
package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey

object PremiumNeverSubscribedOverridePref : PreferenceKey<Boolean>(
    key = booleanPreferencesKey(name = "override_user_premium_never_subscribed_status"),
    defaultValue = false
)
