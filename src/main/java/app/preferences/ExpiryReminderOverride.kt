package app.preferences

import app.preferences2.asPreferenceKey

/**
 * Boolean override that forces the premium expiry reminder. It defaults to off.
 */
internal object ExpiryReminderOverride : PreferenceKey<Boolean>(
    key = "override_user_premium_expiry_reminder".asPreferenceKey(),
    defaultValue = false,
)
