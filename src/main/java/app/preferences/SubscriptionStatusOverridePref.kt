/*
 * String DataStore key for the subscription status override, listed in overrideKeys with the
 * boolean flags.
 */
package app.preferences

import androidx.datastore.preferences.core.stringPreferencesKey

object SubscriptionStatusOverridePref : PreferenceKey<String>(
    key = stringPreferencesKey(name = "override_subscription_status"),
    defaultValue = ""
)
