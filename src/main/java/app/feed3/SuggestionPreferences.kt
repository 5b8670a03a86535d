/*
 * Decides whether suggested cooks should appear by combining a stored hidden flag, a feature
 * toggle and the current user's numeric id.
 */
package app.feed3

import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.repository.currentuser.CurrentUserRepository
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore

class SuggestionPreferences(
    private val preferences: PreferencesStore,
    private val currentUserRepository: CurrentUserRepository,
    private val featureTogglesRepository: FeatureToggleStore
) {

    /**
     * Read on each access, so the next check sees a value written by setSuggestionHidden.
     */
    private val isSuggestionHidden: Boolean
        get() = preferences.customPreference(PreferenceKey.HasSeenFeedOnboardingFollowNudge).get()

    fun setSuggestionHidden(query: Boolean) {
        preferences.customPreference(PreferenceKey.HasSeenFeedOnboardingFollowNudge).set(query)
    }

    /**
     * All three conditions must hold; once the flag is true, the toggle and the user id are not
     * consulted.
     */
    fun shouldShowSuggestedCooks(): Boolean =
        !isSuggestionHidden &&
            featureTogglesRepository.isToggleEnabled(FeatureToggle.SUGGESTED_COOKS) &&
            currentUserRepository.currentUserNumericId == 0
}
