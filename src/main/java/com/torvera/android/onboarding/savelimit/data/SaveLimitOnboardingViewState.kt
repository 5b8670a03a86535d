package com.torvera.android.onboarding.savelimit.data

/** The page the save-limit onboarding shows. */
sealed class SaveLimitOnboardingViewState {
    data class ScreenViewState(val screen: OnboardingScreen) : SaveLimitOnboardingViewState()
}
