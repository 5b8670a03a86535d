package com.torvera.android.onboarding.savelimit.data

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.User

/** The steps the save-limit onboarding's host takes once each. */
sealed class SaveLimitOnboardingEvent {
    data class ShowPages(val user: User) : SaveLimitOnboardingEvent()
    data class OpenSubscription(val source: LegacyVia, val recipeCount: Int) : SaveLimitOnboardingEvent()
    object NavigateToSavedRecipes : SaveLimitOnboardingEvent()
}
