/*
 * Combines a network call for popular-search onboardings with persisted onboarding state. That
 * state is a seen-at timestamp and the first searched keyword. Each one is stored under its own
 * preference key, and the getters and setters use the same keys.
 */
package app.search6

import app.mapper.ImageOnlyMapper
import app.mapper.PopularSearchOnboardingMapper
import app.openapi.PopularSearchApi
import app.openapi.PremiumApi
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.entity.search.onboarding.PopularSearchOnboarding

class SearchOnboardingRepository(
    private val onboardingApi: PopularSearchApi,
    @Suppress("Unused")
    private val premiumApi: PremiumApi,
    private val popularSearchOnboardingMapper: PopularSearchOnboardingMapper,
    @Suppress("Unused")
    private val popularSearchPreviewHeaderMapper: ImageOnlyMapper,
    private val preferences: PreferencesStore
) {
    /**
     * A null query is sent as an empty one (the API always sends the parameter).
     */
    suspend fun getPopularSearchOnboardings(query: String?): List<PopularSearchOnboarding> =
        onboardingApi.getPopularSearchOnboarding(query.orEmpty()).let(popularSearchOnboardingMapper::toOnboardings)

    /**
     * Yields null when nothing has been stored under the key, so callers can tell "never seen"
     * apart from a stored time.
     */
    val seenAt: Long?
        get() = preferences.customPreference(PreferenceKey.SearchOnboardingWasSeenAt)
            .takeIf { it.exists }
            ?.get()

    /**
     * Reads without checking whether the key exists, unlike seenAt; hasLastQuery reports whether a
     * value was stored.
     */
    val lastQuery: String
        get() = preferences.customPreference(PreferenceKey.SearchOnboardingFirstSearchKeyword).get()

    val hasLastQuery: Boolean
        get() = preferences.customPreference(PreferenceKey.SearchOnboardingFirstSearchKeyword).exists

    val hasSeenAt: Boolean
        get() = preferences.customPreference(PreferenceKey.SearchOnboardingWasSeenAt).exists

    fun setLastQuery(query: String) = preferences.customPreference(PreferenceKey.SearchOnboardingFirstSearchKeyword).set(query)

    fun setSeenAt(seenAt: Long) = preferences
        .customPreference(PreferenceKey.SearchOnboardingWasSeenAt)
        .set(seenAt)
}
