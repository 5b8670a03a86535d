package com.torvera.android.onboarding.savelimit.data

/** What the save-limit onboarding's host reports: its buttons, the page shown, and the first page's own button. */
sealed class SaveLimitOnboardingAction {
    data class Next(val screen: OnboardingScreen) : SaveLimitOnboardingAction()
    object Skip : SaveLimitOnboardingAction()
    data class Done(val screen: OnboardingScreen) : SaveLimitOnboardingAction()
    data class PageChanged(val screen: OnboardingScreen) : SaveLimitOnboardingAction()
    object FragmentResultReceived : SaveLimitOnboardingAction()
}
