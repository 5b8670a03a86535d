/*
 * Logs the culinary preference screen and saves the picked tag ids into the stored onboarding
 * answers.
 */
package com.sellevik.android.recipe.search.onboarding.preferences

import com.sellevik.android.recipe.search.onboarding.OnboardingPreferencesStore
import com.torvera.android.logger.ScreenLogger

/**
 * Keeps the culinary preferences picked during onboarding.
 */
class CulinaryPreferenceRepository {
    fun load() = ScreenLogger.logScreen(CulinaryPreferenceListActivity::class.java)

    /**
     * Replaces only the tag ids and keeps the other saved answers.
     */
    fun saveSelection(tagIds: List<String>) = OnboardingPreferencesStore.update { it.copy(tagIds = tagIds) }
}
