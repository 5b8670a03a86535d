package app.preferences

import app.preferences2.asPreferenceKey

/**
 * Boolean override for the premium cancelling status. It is off until set.
 */
internal object CancellingStatusOverride : PreferenceKey<Boolean>(
    key = "override_user_premium_cancelling_status".asPreferenceKey(),
    defaultValue = false,
)
