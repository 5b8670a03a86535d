package app.preferences

import app.preferences2.asPreferenceKey

/**
 * Boolean override for the premium grace-period status. It defaults to false.
 */
internal object GracePeriodStatusOverride : PreferenceKey<Boolean>(
    key = "override_user_premium_grace_period_status".asPreferenceKey(),
    defaultValue = false,
)
