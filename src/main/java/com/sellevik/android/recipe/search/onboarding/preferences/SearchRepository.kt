/*
 * Logs the restriction screen's view and stores its picks among the onboarding answers.
 */
package com.sellevik.android.recipe.search.onboarding.preferences

import com.sellevik.android.recipe.search.onboarding.OnboardingPreferencesStore
import com.torvera.android.logger.ScreenLogger

/**
 * Keeps the food restrictions picked during onboarding.
 */
class SearchRepository {
    fun load() = ScreenLogger.logScreen(FoodRestrictionListActivity::class.java)

    /**
     * Replaces any earlier otherTagIds wholesale; an empty list clears them.
     */
    fun saveFoodRestrictions(names: List<String>) = OnboardingPreferencesStore.update { it.copy(otherTagIds = names) }
}
