/*
 * Sealed search screen states: an onboarding popup with an optional popular-search payload and a
 * type, or tabs built from query params with premium and tab bar flags.
 */
package app.search.events

import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.onboarding.PopularSearchOnboarding

sealed class SearchState {
    data class SearchOnboardingPopup(val popularSearchOnboarding: PopularSearchOnboarding?, val onboardingType: OnboardingType) : SearchState()
    /**
     * Nested in SearchState but not a subtype, so it is never a state by itself.
     */
    enum class OnboardingType {
        RECENT,
        POPULAR,
        NO_ONBOARDING,
    }
    data class Tabs(
        val queryParams: SearchQueryParams,
        val tabs: List<SearchTab>,
        val isUserPremium: Boolean,
        val isTabBarVisible: Boolean,
    ) : SearchState() {
        /**
         * Lists all four fields in declaration order, the same format a data class generates.
         */
        override fun toString(): String {
            return "Tabs(queryParams=$queryParams, tabs=$tabs, isUserPremium=$isUserPremium, isTabBarVisible=$isTabBarVisible)"
        }
    }
}
