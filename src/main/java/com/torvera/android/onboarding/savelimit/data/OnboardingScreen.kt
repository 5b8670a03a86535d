package com.torvera.android.onboarding.savelimit.data

/** The save-limit onboarding's pages, in the pager's order (the host reads a page's position as its ordinal). */
enum class OnboardingScreen {
    FIRST_SCREEN,
    SECOND_SCREEN,
    THIRD_SCREEN,
    FOURTH_SCREEN
}
