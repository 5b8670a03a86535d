package com.sellevik.android.recipe.search.onboarding.recipe_selection

import com.sellevik.android.recipe.search.onboarding.OnboardingPreferencesStore
import com.torvera.android.logger.ScreenLogger

/**
 * Keeps whether to follow the cook of the picked recipe; the follow is sent with the other answers.
 */
class FollowUserRepository {
    fun load() = ScreenLogger.logScreen(FollowUserActivity::class.java)

    fun follow(userId: String, following: Boolean) =
        OnboardingPreferencesStore.update { it.copy(userIdToFollow = userId, following = following) }
}
