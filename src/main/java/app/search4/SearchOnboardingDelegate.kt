/*
 * Decides whether a search onboarding popup is shown and moves it through its states. The current
 * popup is published on a state flow, and one-off events go out on a channel-backed flow.
 * getOnboardingViews stores the query, fills popularSearchOnboardings and shows the first entry as
 * RECENT. handleOnboardingEvent then switches to the last entry as POPULAR, or closes the popup
 * and records the seen time. The seen time and last query kept in SearchOnboardingRepository gate
 * isShowingOnboarding and isToShowPopularSearchPreview, while onSearchQueryChanged stores a query
 * only when the repository reports none yet.
 */
package app.search4

import analytics.Analytics
import app.coroutines.suspendRunCatching
import app.search.events.SearchEvent
import app.search.events.SearchPageEvent
import app.search.events.SearchState
import app.search6.SearchHistoryRepository
import app.search6.SearchOnboardingRepository
import com.torvera.android.analyticscontract.puree.logs.GenericButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchOnboardingLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.onboarding.PopularSearchOnboarding
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import org.joda.time.DateTimeUtils
import premium.repository.PremiumInfoRepository
import java.util.Date

class SearchOnboardingDelegate(
    initialQueryParams: SearchQueryParams,
    private val analytics: Analytics,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val featureTogglesRepository: FeatureToggleStore,
    private val searchOnboardingRepository: SearchOnboardingRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val millisProvider: DateTimeUtils.MillisProvider = DateTimeUtils.SYSTEM_MILLIS_PROVIDER
) {

    /**
     * Buffered so trySend from handleOnboardingEvent does not suspend, and receiveAsFlow hands
     * each event to only one collector.
     */
    private val eventChannel = Channel<SearchEvent.SearchEventGroup>(Channel.BUFFERED)
    val events: Flow<SearchEvent.SearchEventGroup> = eventChannel.receiveAsFlow()

    /**
     * Holds null until a popup state is first set, and asStateFlow exposes it read-only so
     * collectors see only the latest value.
     */
    private val onboardingStateChannel = MutableStateFlow<SearchState.SearchOnboardingPopup?>(null)
    val onboardingState: Flow<SearchState.SearchOnboardingPopup?> = onboardingStateChannel.asStateFlow()

    private var currentQuery = initialQueryParams.query
    /**
     * Never cleared, so repeated getOnboardingViews calls append, and first or last entries may
     * come from an earlier fetch.
     */
    private val popularSearchOnboardings = mutableListOf<PopularSearchOnboarding>()

    private fun showNoOnboarding() {
        onboardingStateChannel.value = SearchState.SearchOnboardingPopup(null, SearchState.OnboardingType.NO_ONBOARDING)
    }

    /**
     * True only when the preview toggle is on and the user has no subscription.
     */
    private fun isPopularSearchPreviewEnabled(): Boolean {
        // Both checks are always evaluated
        return featureTogglesRepository.isToggleEnabled(FeatureToggle.POPULAR_SEARCH_PREVIEW_TEASERS) and premiumInfoRepository.isSubscriptionAbsent()
    }

    /**
     * Saves the current epoch milliseconds from Date; it is reached only from the
     * SearchPageStateOne branch of handleOnboardingEvent.
     */
    private fun recordOnboardingShownTime() {
        searchOnboardingRepository.setSeenAt(Date().time)
    }

    suspend fun getOnboardingViews(userQuery: String) {
        // Set before the eligibility check, so later analytics logs in handleOnboardingEvent carry
        // this query even when no onboarding is shown.
        this@SearchOnboardingDelegate.currentQuery = userQuery
        if (isShowingOnboarding()) {
            // A failing fetch is caught and turned into NO_ONBOARDING rather than propagating to
            // the caller.
            suspendRunCatching { searchOnboardingRepository.getPopularSearchOnboardings(currentQuery) }
                .onSuccess {
                    if (it.isNotEmpty()) {
                        popularSearchOnboardings.addAll(it)
                        analytics.log(SearchOnboardingLog(SearchOnboardingLog.Event.LATEST_TAB_SHOW, searchBarInput = currentQuery))
                        // The list is non-empty after addAll, so firstOrNull returns an entry
                        // here, possibly one added by an earlier call.
                        onboardingStateChannel.value = SearchState.SearchOnboardingPopup(popularSearchOnboardings.firstOrNull(), SearchState.OnboardingType.RECENT)
                    } else {
                        showNoOnboarding()
                    }
                }
                .onFailure { showNoOnboarding() }
        }
    }

    /**
     * Example: with the toggle on, no subscription, no seen flag and one history entry, this
     * returns true; a second history entry makes it false.
     */
    suspend fun isShowingOnboarding(): Boolean {
        val hasNotSeenOnboarding = !searchOnboardingRepository.hasSeenAt
        val hasNotMuchRecentSearches = searchHistoryRepository.getSearchHistory().let { it.isEmpty() || it.size == 1 }
        return isPopularSearchPreviewEnabled() && hasNotSeenOnboarding && hasNotMuchRecentSearches
    }

    suspend fun isToShowPopularSearchPreview(query: String): Boolean {
        // A missing seen time counts as 0, which the next line treats as never seen.
        val onboardingSeenAt = searchOnboardingRepository.seenAt ?: 0L
        val hasNotSeenAnyOnboardingBefore = onboardingSeenAt.toInt() == 0

        // In this branch, with nothing seen and no stored query, the answer is whether the
        // repository returns any onboardings for this query; a failed fetch gives false, and the
        // toggle and subscription are not consulted.
        if (hasNotSeenAnyOnboardingBefore && !searchOnboardingRepository.hasLastQuery) {
            return suspendRunCatching {
                val onboardings = searchOnboardingRepository.getPopularSearchOnboardings(query)
                onboardings.isNotEmpty()
            }.getOrNull() ?: false
        } else if (searchOnboardingRepository.hasLastQuery) {
            // Example: with a seen time of 1,000,000 and now at 50,000,000, the difference of
            // 49,000,000 is below 86,400,000, so the stored query stays valid if it equals query.
            val now = millisProvider.millis
            // One day in milliseconds
            val onboardingNotSeenInTheLast24h = (now - onboardingSeenAt) < (1000 * 60 * 60 * 24)
            // With no seen time recorded, a matching stored query is valid whatever the 24-hour
            // comparison gives.
            val isLastQueryStillValid = searchOnboardingRepository.lastQuery == query && (onboardingNotSeenInTheLast24h || hasNotSeenAnyOnboardingBefore)
            return isPopularSearchPreviewEnabled() && isLastQueryStillValid
        } else {
            return false
        }
    }

    /**
     * Writes the query only while the preview is enabled and the repository reports no stored
     * query, so later calls leave the first stored query in place.
     */
    fun onSearchQueryChanged(query: String) {
        if (isPopularSearchPreviewEnabled() && !searchOnboardingRepository.hasLastQuery) {
            searchOnboardingRepository.setLastQuery(query)
        }
    }

    /**
     * Both branches log analytics first. SearchPageStateTwo shows the last fetched onboarding as
     * POPULAR, or null if none was fetched; SearchPageStateOne records the seen time, emits an
     * event and hides the popup.
     */
    fun handleOnboardingEvent(event: SearchPageEvent.SearchPageStateGroup) {
        when (event) {
            SearchPageEvent.SearchPageStateGroup.SearchPageStateTwo -> {
                analytics.log(GenericButtonClickLog(GenericButtonClickLog.ButtonName.SEARCH_LATEST_ONBOARDING, FindMethod.SEARCH_TAB))
                analytics.log(SearchOnboardingLog(SearchOnboardingLog.Event.POPULAR_TAB_SHOW, searchBarInput = currentQuery))
                onboardingStateChannel.value = SearchState.SearchOnboardingPopup(popularSearchOnboardings.lastOrNull(), SearchState.OnboardingType.POPULAR)
            }

            SearchPageEvent.SearchPageStateGroup.SearchPageStateOne -> {
                analytics.log(GenericButtonClickLog(GenericButtonClickLog.ButtonName.SEARCH_POPULAR_ONBOARDING, FindMethod.SEARCH_TAB))
                recordOnboardingShownTime()
                // The trySend result is ignored, so the event is lost only if the channel buffer
                // is full.
                eventChannel.trySend(SearchEvent.SearchEventGroup.SearchEventGroupObject)
                onboardingStateChannel.value = SearchState.SearchOnboardingPopup(null, SearchState.OnboardingType.NO_ONBOARDING)
            }
        }
    }
}
