package hints

/**
 * The one-time hints of the app; each is recorded as shown under its preference name.
 */
enum class FeatureHint {
    MEAL_PLAN_FLOATING_BUTTON_AFTER_ONBOARDING_HINT,
    MEAL_PLAN_FLOATING_BUTTON_HINT;

    fun preferenceName(): String = "feature_hint_" + name.lowercase()
}
