/*
 * Drives a search results screen that always shows a recent tab and, depending on premium state
 * and feature toggles, may add a popular, preview or paywall tab. At construction the query params
 * go through the keyword filter, then the tab list is built on the IO dispatcher and rebuilt each
 * time the settings event pipeline emits. The view pushes SearchPageEvents into onViewEvent, which
 * sets the loading flag, rewrites the query, checks onboarding, or on a page change emits a tab
 * event, logs analytics and may notify the onboarding delegate. One-off events travel through a
 * buffered channel, while tabs and loading live in state flows.
 */
package app.search4

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventPipelines
import app.search.events.SearchEvent
import app.search.events.SearchPageEvent
import app.search.events.SearchState
import app.search.events.SearchTab
import query.formatFilterKeywords
import query.formatQuery
import query.parseQuery
import com.torvera.android.analyticscontract.puree.logs.PayWallLog
import com.torvera.mobile.kmp.JpPremiumSearchResultsPaywallLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchResultsDestination
import com.torvera.mobile.kmp.SubscriptionLog
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import premium.repository.PremiumInfoRepository

class SearchResultsHostViewModel(
    initialQueryParams: SearchQueryParams,
    private val analytics: Analytics,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val featureTogglesRepository: FeatureToggleStore,
    eventPipelines: EventPipelines,
    private val onboardingDelegate: SearchOnboardingDelegate,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), ViewEventListener {
    /**
     * Null until the first setupTabs run finishes, so collectors of resultsState and the tab
     * handlers below must cope with no tab list yet.
     */
    private val _resultsState = MutableStateFlow<SearchState.Tabs?>(null)
    /**
     * Only the tab bar visibility events write this: true when the bar is shown, false when
     * hidden.
     */
    private val _loadingState = MutableStateFlow(false)

    val onboardingState = onboardingDelegate.onboardingState

    val onboardingEvents = onboardingDelegate.events

    /**
     * Buffered so the non-suspending trySend calls below can queue events without a collector
     * waiting; receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<SearchEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Holds the filtered initial params; nothing in this class writes it afterwards, so setupTabs,
     * analytics and onboarding calls all read this query.
     */
    val queryParamsState = MutableStateFlow(applyKeywordFilters(initialQueryParams))
    val resultsState: Flow<SearchState.Tabs?>
        get() = _resultsState.asStateFlow()
    val loadingState: Flow<Boolean>
        get() = _loadingState

    init {
        // Rebuilds the tabs on every settings event, so a change reported there can alter which
        // tabs appear.
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.settingsEvents.collect {
                setupTabs()
            }
        }
        // Builds the tab list once at start without waiting for a settings event.
        viewModelScope.launch(ioDispatcher) {
            setupTabs()
        }
    }

    override fun onAction(event: SearchPageEvent.SearchPageStateGroup) {
        onboardingDelegate.handleOnboardingEvent(event)
    }

    private fun isKeywordsInQueryEnabled() =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.INCLUDE_EXCLUDE_KEYWORDS_IN_QUERY)

    /**
     * Position 0 is the recent tab; every other position, including one past the end, is logged as
     * a switch to popularity.
     */
    private fun trackTabSwitch(position: Int) {
        when (position) {
            0 -> analytics.send(SubscriptionLog.SwitchToRecent())
            else -> analytics.send(SubscriptionLog.SwitchToPopularity())
        }
    }

    /**
     * Logs a paywall impression, with the find method from the last built state and the current
     * query, only when the tab at this position is the paywall; a null state or unknown position
     * logs nothing.
     */
    private fun showPaywallIfNeeded(selectedPosition: Int): Boolean {
        _resultsState.value?.tabs?.getOrNull(selectedPosition)?.let { tab ->
            if (tab == SearchTab.PAYWALL) {
                analytics.send(
                    PayWallLog(
                        via = LegacyVia.PREMIUM_POPULAR_TAB,
                        findMethod = _resultsState.value?.queryParams?.legacyFindMethod
                    )
                )
                analytics.send(JpPremiumSearchResultsPaywallLog.Shown(queryParamsState.value.query))
                return false
            }
        }
        return false
    }

    /**
     * Premium users also get the popular compose tab, so with teasers enabled the delegate is told
     * the query for them too, not only for previews.
     */
    private fun onPopularTabSelected(position: Int) {
        if (featureTogglesRepository.isToggleEnabled(FeatureToggle.POPULAR_SEARCH_PREVIEW_TEASERS)) {
            _resultsState.value?.tabs?.getOrNull(position)?.let { tab ->
                if (tab == SearchTab.POPULAR_PAGINATION_COMPOSE) {
                    onboardingDelegate.onSearchQueryChanged(query = queryParamsState.value.query)
                }
            }
        }
    }

    private fun onTabSelected(position: Int) {
        // 0 maps to RECENT and anything else to POPULAR, matching setupTabs, which always puts the
        // recent tab first.
        val selectedTab = if (position == 0) {
            SearchResultsDestination.RECENT
        } else {
            SearchResultsDestination.POPULAR
        }
        eventChannel.trySend(
            SearchEvent.SetSelectedTab(selectedTab)
        )
        trackTabSwitch(position)
        // Both follow-up steps read _resultsState, so they judge the position against the tabs
        // from the latest setupTabs.
        showPaywallIfNeeded(position)
        onPopularTabSelected(position)
    }

    /**
     * The query is split into tokens and deduplicated, and the result replaces withIngredients.
     * The query text itself is left as is.
     */
    private fun applyKeywordFilters(searchQueryParams: SearchQueryParams): SearchQueryParams =
        if (isKeywordsInQueryEnabled()) {
            // Example: a query parsing to the words a, b, a gives withIngredients [a, b]; any
            // earlier withIngredients are replaced, not merged.
            val keywords = searchQueryParams.query.parseQuery().words.distinct()
            searchQueryParams.copy(
                filters = searchQueryParams.filters.copy(
                    withIngredients = keywords
                )
            )
        } else {
            searchQueryParams
        }

    /**
     * Gives a non-premium user the preview tab only when teasers are enabled and the delegate
     * accepts the current query; otherwise the paywall.
     */
    private suspend fun determinePopularTabForNonPremiumUser(): SearchTab =
        if (featureTogglesRepository.isToggleEnabled(FeatureToggle.POPULAR_SEARCH_PREVIEW_TEASERS)) {
            if (onboardingDelegate.isToShowPopularSearchPreview(queryParamsState.value.query)) {
                SearchTab.POPULAR_PAGINATION_COMPOSE
            } else {
                SearchTab.PAYWALL
            }
        } else {
            SearchTab.PAYWALL
        }

    /**
     * Premium state is read fresh on each call, so a rebuild from a settings event reflects the
     * repository's current answer.
     */
    private suspend fun setupTabs() {
        val isPremiumFeatureEnabled = premiumInfoRepository.isPremiumFeatureEnabled()
        val isPremium = premiumInfoRepository.isPremiumOverridden()

        val tabList = mutableListOf<SearchTab>()

        tabList.add(SearchTab.RECENT_PAGINATION_COMPOSE)

        // Three outcomes: feature disabled gives only the recent tab; feature enabled with premium
        // overridden gives recent plus popular; feature enabled without it gives recent plus the
        // preview or paywall tab.
        if (!isPremiumFeatureEnabled || isPremium) {
            if (isPremiumFeatureEnabled) {
                tabList.add(SearchTab.POPULAR_PAGINATION_COMPOSE)
            }
        } else {
            tabList.add(determinePopularTabForNonPremiumUser())
        }

        // Replaces the whole state in one assignment; isTabBarVisible is false here and this class
        // never sets it true.
        _resultsState.value = SearchState.Tabs(
            queryParams = queryParamsState.value,
            tabs = tabList,
            isUserPremium = isPremium,
            isTabBarVisible = false
        )
    }

    fun onViewEvent(event: SearchPageEvent) {
        when (event) {
            is SearchPageEvent.SetupSearchResults -> {
                // With the toggle on, the query text is rebuilt from its parsed tokens and the
                // excluded ingredients are appended as formatted keywords; queryParamsState is
                // left unchanged and only the emitted event carries the new params.
                val searchQueryParams =
                    if (isKeywordsInQueryEnabled()) {
                        val tokens = event.queryParams.query.parseQuery()
                        val newQuery = buildString {
                            append(tokens.formatQuery())
                            if (event.queryParams.filters.withoutIngredients.isNotEmpty()) {
                                append(event.queryParams.filters.withoutIngredients.formatFilterKeywords())
                            }
                        }
                        event.queryParams.copy(query = newQuery)
                    } else {
                        event.queryParams
                    }

                eventChannel.trySend(
                    SearchEvent.OnSearchQueryUpdated(searchQueryParams)
                )
            }

            SearchPageEvent.TabBarIsVisible -> {
                _loadingState.value = true
            }

            SearchPageEvent.TabBarIsHidden -> {
                _loadingState.value = false
            }

            is SearchPageEvent.OnViewCreated -> {
                // The onboarding check and view loading run on the IO dispatcher;
                // SearchEventObject is sent only when onboarding is showing and only after the
                // views are fetched.
                viewModelScope.launch(ioDispatcher) {
                    if (onboardingDelegate.isShowingOnboarding()) {
                        onboardingDelegate.getOnboardingViews(userQuery = queryParamsState.value.query)
                        eventChannel.trySend(SearchEvent.SearchEventObject)
                    }
                }
            }

            is SearchPageEvent.OnPageSelected -> onTabSelected(event.position)
        }
    }
}
