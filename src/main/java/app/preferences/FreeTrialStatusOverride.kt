package app.preferences

import app.preferences2.asPreferenceKey

/**
 * Boolean override for the premium free-trial status. It is false unless set.
 */
internal object FreeTrialStatusOverride : PreferenceKey<Boolean>(
    key = "override_user_premium_free_trial_status".asPreferenceKey(),
    defaultValue = false,
)
