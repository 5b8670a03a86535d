package app.preferences

import app.preferences2.asPreferenceKey

/**
 * Boolean override for the premium churned status. It defaults to false.
 */
internal object ChurnedStatusOverride : PreferenceKey<Boolean>(
    key = "override_user_premium_churned_status".asPreferenceKey(),
    defaultValue = false,
)
