package ki

/** What the save-limit onboarding's revised page reports: its two buttons and back. */
sealed class SaveLimitOnboardingEvent {
    object SaveRecipesClicked : SaveLimitOnboardingEvent()
    object MaybeLaterClicked : SaveLimitOnboardingEvent()
    object BackPressed : SaveLimitOnboardingEvent()
}
