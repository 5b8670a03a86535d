package app.preferences

/**
 * Preferences that override the user's premium subscription state.
 */
val overrideKeys: List<PreferenceKey<out Any>> = listOf(
    PremiumStatusEnabledOverridePref,
    ChurnedStatusOverride,
    PremiumNeverSubscribedOverridePref,
    GracePeriodStatusOverride,
    PremiumHoldPeriodOverridePref,
    ExpiryReminderOverride,
    CancellingStatusOverride,
    FreeTrialStatusOverride,
    SubscriptionStatusOverridePref,
)
