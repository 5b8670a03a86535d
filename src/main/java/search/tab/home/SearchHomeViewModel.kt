/*
 * Drives the search tab's home screen from a single view state and a stream of one-off effects.
 * Construction starts three coroutines: one reloads on settings events and routes recipe-pipeline
 * events, one mirrors the current user into the state, and one runs the first load. A load fetches
 * the home data and an optional announcement, then builds an ordered list of view items, logging a
 * show event for each section it adds. UI callbacks arrive through onEvent, which sends navigation
 * effects, logs analytics and may reload. The promo-code redeem paths for both banner and
 * announcement share one job, so only one redeem request runs at a time.
 */
package search.tab.home

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.DisableSwipeToOpenDrawer
import app.actions.EnableSwipeToOpenDrawer
import app.actions.RefreshSearchHome
import app.actions.TabSelectionAction
import app.actions.ViewEventBase
import app.actions.ViewEventObject
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.search.carousel.CarouselEvent
import app.search.carousel.RecipeCarouselItem
import app.search2.CheckForUpdatesUseCase
import app.search2.GetSearchHomeUseCase as SearchHomeUseCase
import app.ui.extensions.toUserText
import app.dalnelia.DalneLiaRepository
import billing2.BillingRequestData
import com.torvera.android.analyticscontract.puree.logs.CategorizedTrendingKeywordsClickLog
import com.torvera.android.analyticscontract.puree.logs.CategorizedTrendingKeywordsShowLog
import com.torvera.android.analyticscontract.puree.logs.DalneLiaLog
import com.torvera.android.analyticscontract.puree.logs.RecentlyViewedRecipesClickLog
import com.torvera.android.analyticscontract.puree.logs.SearchHomeTabLog
import com.torvera.android.analyticscontract.puree.logs.SearchTopBannerLog
import com.torvera.android.analyticscontract.puree.logs.SubscriptionLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchHistoryEventRef
import com.torvera.android.analyticscontract.puree.logs.search.latestpublished.LatestPublishedRecipesRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.search.latestpublished.LatestPublishedRecipesRef
import com.torvera.android.analyticscontract.puree.logs.search.latestpublished.LatestPublishedRecipesShowLog
import com.torvera.android.analyticscontract.puree.logs.search.latestpublished.LatestPublishedRecipesViewMoreClickLog
import com.torvera.android.analyticscontract.puree.logs.searchtab.SearchTabErrorLog
import com.torvera.android.analyticscontract.puree.logs.searchtab.SearchTabRetryClickLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Via
import com.torvera.android.entity.SearchQuerySuggestion
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.dalnelia.DalneLia
import com.torvera.android.entity.premiumcontents.PremiumContents
import com.torvera.android.entity.search.CategoryItem
import com.torvera.android.entity.search.SearchHomeItem
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.latestpublished.toRecipeBasicInfo
import com.torvera.android.entity.search.searchhome.CategorizedTrendingKeywords
import com.torvera.android.entity.search.searchhome.SearchTopBanner
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.mobile.kmp.SearchLog
import com.torvera.mobile.kmp.type.FindMethod
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import locale.settings.LocaleConfigurationRepository
import premium.paywall3.GetSkuDetailsUseCase
import premium.repository.PremiumInfoRepository
import premiumcontents.CreatePremiumContentsUrl
import billing.toLogString
import search.home.SearchHomeEffect
import search.home.SearchHomeEvent
import search.home.SearchHomeEventListener
import search.home.SearchHomeViewState.SearchHomeUiState
import search.home.SearchHomeUserState
import search.home.SearchHomeViewItem
import search.home.SearchHomeViewState
import search.home.SuggestedQueryType
import search.home.toSearchHistoryListViewItem

/**
 * Every coroutine runs in viewModelScope on ioDispatcher, so work stops when the ViewModel is
 * cleared; passing a different dispatcher lets callers choose where that work runs.
 */
internal class SearchHomeViewModel(
    private val applicationId: String,
    private val getSearchHomeUseCase: SearchHomeUseCase,
    private val createPremiumContentsUrl: CreatePremiumContentsUrl,
    private val featureTogglesRepository: FeatureToggleStore,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val dalneLiaRepository: DalneLiaRepository,
    private val analytics: Analytics,
    private val eventPipelines: EventPipelines,
    private val checkForUpdatesUseCase: CheckForUpdatesUseCase,
    private val currentUserRepository: CurrentUserRepository,
    configurationRepository: LocaleConfigurationRepository,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val logger: MessageErrorListener,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), SearchHomeEventListener {

    /**
     * Shared by the banner and announcement redeem handlers: while it is active, a click on either
     * kind of redeem item is ignored.
     */
    private var bannerRedeemJob: Job? = null
    /**
     * Worked out once at construction from the locale configuration; when false, getFreeTrialDays
     * returns null without calling the SKU use case.
     */
    private val isPaywallEnabled =
        configurationRepository.isJapanProvider() && configurationRepository.isRegionSelectable()

    /**
     * Effects sent while nothing collects wait in the buffer. When the buffer is full, send
     * suspends the coroutine that sendEvent launched, not the caller.
     */
    private val eventChannel = Channel<SearchHomeEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to only one collector, so a second collector would take
     * effects away from the first instead of seeing them too.
     */
    val eventFlow: Flow<SearchHomeEffect> = eventChannel.receiveAsFlow()

    /**
     * userState stays null until the current-user observer emits; uiState starts as Loading,
     * matching the first state that loadSearchHomeItems sets.
     */
    private val mutableState = MutableStateFlow(
        SearchHomeViewState(
            userState = null,
            uiState = SearchHomeUiState.Loading,
        )
    )
    /**
     * Exposed read-only; hasFreeTrial and the premium-contents handlers also read uiState.value to
     * get the current snapshot.
     */
    val uiState: StateFlow<SearchHomeViewState> = mutableState

    /**
     * Set on each successful load and passed to checkForUpdates. It is empty until the first load
     * succeeds, and a failed load keeps the previous list.
     */
    private var searchHistories: List<SearchQuerySuggestion.SearchHistory> = emptyList()

    /**
     * Equality-based memory of sections already logged as shown. It is never cleared, so each
     * distinct section logs at most once for the whole life of this ViewModel, even across
     * reloads.
     */
    private val trendingKeywordsShown = mutableListOf<CategorizedTrendingKeywords>()

    init {
        // Collectors start before the first load, so a settings or recipe-pipeline event that
        // arrives during startup is still handled.
        observePipelines()
        viewModelScope.launch(ioDispatcher) {
            currentUserRepository
                .observeCurrentUser()
                .collect {
                    // Each emission only signals a change: the user is read again from
                    // currentUserRepository.currentUser, not taken from the emitted value.
                    mutableState.update { state ->
                        state.copy(userState = SearchHomeUserState(user = currentUserRepository.currentUser))
                    }
                }
        }
        // Runs last in init; since it launches its own coroutine, the user observer and the load
        // run concurrently and may update the state in either order.
        loadSearchHomeItems()
    }

    /**
     * Entry point for every UI callback. Most branches send an effect through sendEvent and/or log
     * analytics; only OnRetry starts a reload directly.
     */
    override fun onEvent(event: SearchHomeEvent) {
        when (event) {
            is SearchHomeEvent.OnRetry -> {
                // The reload is launched before the retry log, and loadSearchHomeItems sets
                // Loading again, so the error view is replaced right away.
                loadSearchHomeItems()
                analytics.log(SearchTabRetryClickLog(Via.TRY_AGAIN))
            }
            is SearchHomeEvent.HandleSearchSuggestionItemClick -> handleHistoricalSuggestionClick(event)
            is SearchHomeEvent.OnSearchHomeLoaded -> {
                sendEvent(SearchHomeEffect.LaunchFullSearchHistoryScreen)
            }

            is SearchHomeEvent.OnDalneLiaClick -> {
                handleDalneLiaClick(event)
            }

            is SearchHomeEvent.OnBannerClick -> {
                handleBannerClick(event)
            }

            is SearchHomeEvent.HallOfFameEntryClick -> {
                handleHallOfFameRecipeClick(event)
            }

            is SearchHomeEvent.OnResumeScreen -> {
                // comingFromPendingIntent is a nullable Boolean; only an explicit true asks the
                // feed pipeline to select the search tab, and false or null skip it.
                if (event.comingFromPendingIntent == true) {
                    viewModelScope.launch(ioDispatcher) {
                        eventPipelines.feedEvents.emit(
                            TabSelectionAction.SelectSearchTabAction(clearBackStack = false)
                        )
                    }
                }
                // Logged on every resume, whether or not the tab-selection event was emitted.
                analytics.log(SearchHomeTabLog(via = Via.SEARCH_TAB))
            }

            is SearchHomeEvent.OnPremiumContentsShown -> analytics.log(
                SearchLog.PremiumContentsShow(
                    metadata = uiState.value.uiState.hasFreeTrial().toLogString()
                )
            )

            is SearchHomeEvent.OnPremiumContentsClicked -> {
                // position is logged as the raw index. The metadata reflects the premium header of
                // the current Success state: a free-trial day count present there gives true,
                // while any other state gives false.
                analytics.log(
                    SearchLog.PremiumContentsClick(
                        target = event.content.logName,
                        position = event.position.toString(),
                        metadata = uiState.value.uiState.hasFreeTrial().toLogString()
                    )
                )
                // isUserRegistered is true only when a user is known and marked registered; a null
                // userState, before the observer first emits, counts as not registered.
                sendEvent(
                    SearchHomeEffect.LaunchPremiumContents(
                        url = createPremiumContentsUrl(event.content.path),
                        isUserRegistered = uiState.value.userState?.user?.registered == true,
                    )
                )
            }

            is SearchHomeEvent.OnCategoryItemClicked -> {
                sendEvent(SearchHomeEffect.LaunchCategoryScreen(event.categoryItem))
            }

            is SearchHomeEvent.OnSeeMoreCategoryClicked -> sendEvent(SearchHomeEffect.LaunchSeeMoreCategoryScreen)
            is SearchHomeEvent.OnRowTouch -> {
                // Press-down disables swipe-to-open on the drawer and release enables it again, so
                // a horizontal row can scroll without opening the drawer. An event that is neither
                // does nothing.
                when {
                    event.isTouchDown -> {
                        viewModelScope.launch(ioDispatcher) {
                            eventPipelines.shareEvents.emit(DisableSwipeToOpenDrawer)
                        }
                    }
                    event.isTouchUp -> {
                        viewModelScope.launch(ioDispatcher) {
                            eventPipelines.shareEvents.emit(EnableSwipeToOpenDrawer)
                        }
                    }
                }
            }

            is SearchHomeEvent.OnCategorizedTrendingKeywordItemClick -> {
                // The query type supplies both the legacy and the current find method, so the
                // search result is tagged as coming from a trending keyword.
                val suggestedQueryType = SuggestedQueryType.CATEGORIZED_TRENDING_KEYWORD
                sendEvent(
                    SearchHomeEffect.LaunchSearchResult(
                        SearchQueryParams(
                            query = event.trendingKeyword.suggestedQuery,
                            legacyFindMethod = suggestedQueryType.legacyFindMethod,
                            findMethod = suggestedQueryType.findMethod,
                            suggestionPosition = event.position
                        )
                    )
                )
                // The search params keep the zero-based index, while the log adds one: the first
                // keyword, at index 0, is logged as position 1.
                analytics.log(
                    CategorizedTrendingKeywordsClickLog(
                        keyword = event.trendingKeyword.suggestedQuery,
                        position = event.position + 1,
                        category = event.category
                    )
                )
            }

            is SearchHomeEvent.OnCategorizedTrendingKeywordItemShown -> {
                // Only the first sighting of an equal section is logged; later scroll-ins of that
                // section, even after a reload, add nothing.
                if (event.trendingKeyword !in trendingKeywordsShown) {
                    trendingKeywordsShown.add(event.trendingKeyword)
                    analytics.log(
                        CategorizedTrendingKeywordsShowLog(
                            trendingKeywords = event.trendingKeyword.keywords,
                            category = event.trendingKeyword.category
                        )
                    )
                }
            }

            is SearchHomeEvent.OnRecipeEvent -> {
                // The recently viewed carousel: its View All item opens the full list, and a
                // recipe card opens that recipe.
                when (val recipeEvent = event.event) {
                    is CarouselEvent.OnViewAllClicked -> {
                        sendEvent(SearchHomeEffect.LaunchFullRecentlyViewedRecipesScreen)
                    }

                    is CarouselEvent.OnRecipeClicked -> {
                        handleRecentRecipeClick(recipeEvent.recipeId, recipeEvent.position)
                    }
                }
            }

            is SearchHomeEvent.LatestPublishedRecipesViewEvent -> {
                // The latest-published carousel has the same two events as the recently viewed one
                // but sends different effects and logs.
                when (val recipeEvent = event.event) {
                    is CarouselEvent.OnViewAllClicked -> {
                        handleLatestPublishedViewMoreClick()
                    }
                    is CarouselEvent.OnRecipeClicked -> {
                        handleLatestPublishedRecipeClick(recipeEvent.recipeId)
                    }
                }
            }
        }
    }

    /**
     * Opens the recipe with the search-tab find method and logs the position one-based, so the
     * first card is logged as 1.
     */
    private fun handleRecentRecipeClick(recipeId: RecipeId, position: Int) {
        sendEvent(
            effect = SearchHomeEffect.LaunchRecipeView(
                recipeId = recipeId,
                findMethod = FindMethod.SEARCH_TAB
            )
        )
        analytics.log(
            RecentlyViewedRecipesClickLog(
                recipeId.valueText,
                position + 1,
                SearchHistoryEventRef.SEARCH_LANDING_PAGE
            )
        )
    }

    /**
     * Handles events from the recipe pipeline. A forced refresh always reloads; otherwise the use
     * case is first asked whether fresh content exists.
     */
    private fun handleSearchAction(event: ViewEventBase) {
        when (event) {
            is ViewEventObject -> sendEvent(SearchHomeEffect.LaunchSearchSuggestions)
            is RefreshSearchHome -> if (event.forceRefresh) loadSearchHomeItems() else checkForFreshContent()
            // the other pipelines' events (a deep link premium onboarding hands on) are not the search home's
            else -> Unit
        }
    }

    /**
     * The query params come from the UI as they are; only the log shifts the suggestion position,
     * so index 2 is logged as "3".
     */
    private fun handleHistoricalSuggestionClick(event: SearchHomeEvent.HandleSearchSuggestionItemClick) {
        sendEvent(SearchHomeEffect.LaunchSearchResult(event.queryParams))
        analytics.log(
            SearchLog.historicalSuggestionClick(
                keyword = event.queryParams.query,
                position = (event.queryParams.suggestionPosition + 1).toString()
            )
        )
    }

    /**
     * Can be started from several places: init, retry, settings events, refresh and failed
     * redeems. Each call launches its own coroutine, so two loads may overlap, and the last one to
     * finish decides the state.
     */
    private fun loadSearchHomeItems() {
        viewModelScope.launch(ioDispatcher) {
            // Loading is set before the fetch, so retry and refresh show the loading view even if
            // the previous state was Success or Error.
            mutableState.update { it.copy(uiState = SearchHomeUiState.Loading) }
            // suspendRunCatching turns a thrown failure into a Result, so a failed fetch reaches
            // onFailure instead of ending the coroutine.
            suspendRunCatching {
                getSearchHomeUseCase.invoke()
            }
                .onSuccess { searchHome ->
                    searchHistories = searchHome.searchHistory
                    // An announcement fetch failure is swallowed into null, so the home still
                    // loads, just without the announcement.
                    val dalneLia = suspendRunCatching {
                        dalneLiaRepository.getDalneLia()
                    }.getOrNull()
                    // The announcement show event is logged when the data loads, not when it is
                    // drawn, so each successful load logs it again.
                    dalneLia?.let { announcement ->
                        analytics.log(
                            DalneLiaLog(
                                event = DalneLiaLog.Event.SHOW,
                                target = announcement.announcementId,
                                ref = DalneLiaLog.EventRef.SEARCH_TAB
                            )
                        )
                    }
                    // The item list is built inside the state update lambda, and building it logs
                    // show events and may call the SKU use case. update can retry that lambda if
                    // the state changes at the same time, repeating those side effects.
                    mutableState.update {
                        it.copy(
                            uiState = SearchHomeUiState.Success(
                                dalneLia = dalneLia,
                                searchHomeItems = provideSearchHomeViewItemList(searchHome)
                            )
                        )
                    }
                }
                .onFailure { throwable ->
                    mutableState.update { it.copy(uiState = SearchHomeUiState.Error) }
                    // A throwable without a message is logged with an empty failure reason.
                    analytics.log(log = SearchTabErrorLog(failureReason = throwable.message.orEmpty()))
                }
        }
    }

    /**
     * Both collectors run until viewModelScope is cancelled. Any settings event reloads
     * unconditionally, whatever it carries.
     */
    private fun observePipelines() {
        viewModelScope.launch(ioDispatcher) {
            eventPipelines
                .settingsEvents
                .collect {
                    loadSearchHomeItems()
                }
        }
        // Each recipe-pipeline event goes through handleSearchAction, which ignores the types it
        // does not know.
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.recipeEvents.collect { event -> handleSearchAction(event) }
        }
    }

    /**
     * Takes trending sections off the front one at a time to place them between fixed sections.
     * For five sections A to E, the order is A, banner, B, categories, C, premium header and
     * contents, D, E, histories, latest recipes. With one section only A is placed, and with none,
     * all keyword slots are empty.
     */
    private suspend fun provideSearchHomeViewItemList(searchHomeItem: SearchHomeItem): List<SearchHomeViewItem> {
        val viewItems = mutableListOf<SearchHomeViewItem>()

        // First, let's get the trending keywords
        val trendingKeywords = searchHomeItem.categorizedTrendingKeywords.toMutableList()

        // Take the first keyword section off the list
        val firstTList = trendingKeywords.take(1)
        // Clearing the front subList removes the taken section from the working copy; when the
        // list is already empty, take(1) is empty and subList(0, 0).clear() does nothing.
        trendingKeywords.subList(fromIndex = 0, toIndex = firstTList.size).clear()
        // Then the next one
        val secondTList = trendingKeywords.take(1)
        trendingKeywords.subList(fromIndex = 0, toIndex = secondTList.size).clear()
        // And one more
        val thirdTList = trendingKeywords.take(1)
        trendingKeywords.subList(fromIndex = 0, toIndex = thirdTList.size).clear()

        // Interleave the sections with the other items; the remaining keywords follow the paywall
        viewItems
            .addTrendingKeywords(firstTList)
            .addTopBanner(searchHomeItem.banner)
            .addTrendingKeywords(secondTList)
            .addCategories(searchHomeItem.categoryList)
            .addTrendingKeywords(thirdTList)
            .addPremiumPaywallSection()
            .addTrendingKeywords(trendingKeywords)
            .addSearchHistories(searchHomeItem.searchHistory)
            .addLatestPublishedRecipes(searchHomeItem)

        // Each add helper returns the same list, so the chain above only fixes the order; sections
        // with no data add nothing.
        return viewItems
    }

    /**
     * Each effect is sent from its own coroutine, so onEvent never blocks; a send waits only when
     * the channel buffer is full.
     */
    private fun sendEvent(effect: SearchHomeEffect) {
        viewModelScope.launch(ioDispatcher) { eventChannel.send(effect) }
    }

    /**
     * Adds and logs the banner only when one exists; the show log is written while the list is
     * built, not when the banner is displayed.
     */
    private fun MutableList<SearchHomeViewItem>.addTopBanner(
        banner: SearchTopBanner?,
    ): MutableList<SearchHomeViewItem> {
        if (banner != null) {
            add(SearchHomeViewItem.BannerItem(banner))
            analytics.log(
                SearchTopBannerLog(
                    event = SearchTopBannerLog.Event.SHOW,
                    target = banner.bannerId,
                    ref = SearchTopBannerLog.EventRef.SEARCH_TAB
                )
            )
        }
        return this
    }

    /**
     * Adds one item per section, keeping the order of the input; an empty list adds nothing.
     */
    private fun MutableList<SearchHomeViewItem>.addTrendingKeywords(
        categorizedTrendingRecipes: List<CategorizedTrendingKeywords>,
    ): MutableList<SearchHomeViewItem> {
        categorizedTrendingRecipes.forEach {
            add(SearchHomeViewItem.CategorizedTrendingKeywordsItem(it))
        }
        return this
    }

    /**
     * All categories share one list item, and nothing is added for an empty category list.
     */
    private fun MutableList<SearchHomeViewItem>.addCategories(categoryItemList: List<CategoryItem>): MutableList<SearchHomeViewItem> {
        if (categoryItemList.isNotEmpty()) {
            add(SearchHomeViewItem.CategoryListItem(categoryItemList))
        }
        return this
    }

    /**
     * Skipped when the latest-published data is missing or has no results. For three recipes with
     * a next page, the carousel holds three recipe cards followed by a View All card.
     */
    private fun MutableList<SearchHomeViewItem>.addLatestPublishedRecipes(
        item: SearchHomeItem
    ): MutableList<SearchHomeViewItem> {
        val latestRecipes = item.latestPublishedRecipes
        if (
            latestRecipes != null && latestRecipes.result.isNotEmpty()
        ) {
            val carouselItems = latestRecipes.result.map { recipe ->
                RecipeCarouselItem.RecipeCarousel(recipe.toRecipeBasicInfo())
            }.toMutableList<RecipeCarouselItem>().apply {
                // View All goes last and only when another page exists, so the carousel always
                // ends with the recipes when it does not.
                if (latestRecipes.extra.hasNextPage) {
                    add(RecipeCarouselItem.ViewAll)
                }
            }
            add(
                SearchHomeViewItem.LatestPublishedRecipesCarouselViewItem(
                    recipeItems = carouselItems
                )
            )
            // Logged once per build in which the carousel is added.
            analytics.log(
                LatestPublishedRecipesShowLog(
                    ref = LatestPublishedRecipesRef.SEARCH_TAB
                )
            )
        }
        return this
    }

    /**
     * Up to five contents, each behind its own feature toggle, added in a fixed order. When every
     * toggle is off, neither the header nor the contents item is added, and hasFreeTrial then
     * reports false.
     */
    private suspend fun MutableList<SearchHomeViewItem>.addPremiumPaywallSection(): MutableList<SearchHomeViewItem> {
        val availableFeatures = mutableListOf<PremiumContents>().apply {
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_FEATURES_HALL_OF_FAME_V2)) {
                add(PremiumContents.HALL_OF_FAME_ENTRIES)
            }
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_FEATURES_RECIPE_RANKINGS)) {
                add(PremiumContents.ACCESS_RANKING)
            }
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_FEATURES_MEAL_PLANS)) {
                add(
                    element = PremiumContents.MEAL_PLANS
                )
            }
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_FEATURES_EXPERT_SELECTED_RECIPES)) {
                add(
                    element = PremiumContents.EXPERT_SELECTED_RECIPE_CATEGORIES
                )
            }
            if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_FEATURES_HOT_RECIPES)) {
                add(element = PremiumContents.HOT_RECIPES)
            }
        }
        // The SKU lookup happens only when at least one content is shown, and the header always
        // comes right before the contents item.
        if (availableFeatures.isNotEmpty()) {
            val freeTrialDays = getFreeTrialDays()
            add(SearchHomeViewItem.HeaderViewItem(freeTrialDays))
            add(SearchHomeViewItem.PremiumContentsItem(contents = availableFeatures))
        }
        return this
    }

    /**
     * Returns days only when the paywall is enabled, the first SKU has a free-trial period and
     * that period is positive. A 7-day trial gives 7, while 0 days, no SKU or a failed lookup
     * gives null.
     */
    private suspend fun getFreeTrialDays(): Int? =
        if (!isPaywallEnabled) {
            null
        } else {
            // Only the first SKU is checked; any thrown failure becomes null instead of failing
            // the whole load.
            suspendRunCatching { getSkuDetailsUseCase().firstOrNull() }
                .getOrNull()
                .let { skuDetail ->
                    skuDetail
                        ?.takeIf { it.hasFreeTrialPeriod() }
                        ?.pricingDetail
                        ?.freeTrialDays
                        ?.takeIf { it > 0 }
                }
        }

    /**
     * All histories go into one list item; the show log joins their queries with commas, so "soup"
     * and "curry" log as "soup,curry".
     */
    private fun MutableList<SearchHomeViewItem>.addSearchHistories(
        histories: List<SearchQuerySuggestion.SearchHistory>,
    ): MutableList<SearchHomeViewItem> {
        if (histories.isNotEmpty()) {
            add(histories.toSearchHistoryListViewItem())
            // Logged while the list is built, so each successful load logs the histories again.
            analytics.log(
                SearchLog.HistoricalSuggestionShow(
                    metadata = histories.map { it.suggestedQuery }.joinToString(",")
                )
            )
        }
        return this
    }

    /**
     * A failure is reported to the logger and counted as "no updates", so the screen keeps its
     * content. Only a true answer triggers a reload.
     */
    private fun checkForFreshContent() {
        viewModelScope.launch(ioDispatcher) {
            // Checks against the histories saved by the last successful load, which stay empty
            // before any load has succeeded.
            suspendRunCatching { checkForUpdatesUseCase.checkForUpdates(searchHistories) }
                .onFailure { logger.onError(it) }
                .getOrDefault(false)
                .takeIf { it }
                ?.let { loadSearchHomeItems() }
        }
    }

    /**
     * Whichever branch runs, the click log at the end is always written, even when the branch does
     * nothing or returns early? No: the early return for a running redeem skips that log too.
     */
    private fun handleBannerClick(event: SearchHomeEvent.OnBannerClick) {
        when (val banner = event.searchTopBanner) {
            is SearchTopBanner.Url -> banner.link?.let { sendEvent(SearchHomeEffect.LaunchByDeepLinkUrl(it)) }
            is SearchTopBanner.RedeemAndroidPromoCode -> {
                // A redeem request is still running: ignore the click altogether
                if (bannerRedeemJob?.isActive == true) return
                // The job is stored before the coroutine ends, so a second click, on this banner
                // or an announcement, is ignored until the request finishes.
                bannerRedeemJob = viewModelScope.launch(ioDispatcher) {
                    suspendRunCatching {
                        dalneLiaRepository.createPromoCode(
                            campaignName = banner.campaignName,
                            applicationId = applicationId,
                        )
                    }.onSuccess {
                        sendEvent(SearchHomeEffect.LaunchByGoogleIabOnetimePromoCode(it.redeemUrl))
                    }.onFailure {
                        sendEvent(SearchHomeEffect.ShowErrorMessage(it.toUserText()))
                        // After a failed redeem, the error message is shown and the home is
                        // reloaded, which puts the screen back into Loading first.
                        loadSearchHomeItems()
                    }
                }
            }
            is SearchTopBanner.AndroidPremiumServiceSkus -> with(banner.skus.firstOrNull()) {
                // Only the first SKU of the banner is used; an empty SKU list sends nothing,
                // though the click is still logged below.
                if (this != null) {
                    // Worked out once so the subscription log and the billing request carry the
                    // same free-trial flag.
                    val hasFreeTrialLogValue = hasFreeTrialPeriod().toLogString()
                    analytics.log(
                        SubscriptionLog(
                            event = SubscriptionLog.Event.SUBSCRIPTION_PRESS_BUTTON,
                            premium = premiumInfoRepository.isPremiumOverridden(),
                            findMethod = null,
                            via = LegacyVia.SEARCH_TAB,
                            premiumSku = skuId.value,
                            metadata = hasFreeTrialLogValue
                        )
                    )
                    // Billing uses the first eligible offer id, or null when there is none; the
                    // third argument is passed as null.
                    sendEvent(
                        SearchHomeEffect.StartBillingProcess(
                            BillingRequestData(
                                skuId,
                                eligibleOfferIds.firstOrNull(),
                                null,
                                via = LegacyVia.SEARCH_TAB,
                                metadata = hasFreeTrialLogValue
                            )
                        )
                    )
                }
            }
        }
        // Written for every click that reaches this point, including a Url banner with a null
        // link, which sends no effect.
        analytics.log(
            SearchTopBannerLog(
                event = SearchTopBannerLog.Event.CLICK,
                target = event.searchTopBanner.bannerId,
                ref = SearchTopBannerLog.EventRef.SEARCH_TAB
            )
        )
    }

    /**
     * Passes the whole recipe along with its id, so the recipe screen gets the entry's data as
     * well as the id.
     */
    private fun handleHallOfFameRecipeClick(event: SearchHomeEvent.HallOfFameEntryClick) {
        val recipe = event.hallOfFameEntryItem.recipe
        sendEvent(
            effect = SearchHomeEffect.LaunchRecipeView(
                recipeId = recipe.id,
                recipe = recipe,
                findMethod = FindMethod.SEARCH_TAB
            )
        )
        analytics.log(
            RecipeVisitLog(
                recipeId = recipe.id.valueText,
                via = Via.HALL_OF_FAME_CAROUSEL,
                ref = RecipeVisitLog.EventRef.SEARCH_TAB,
            )
        )
    }

    /**
     * Works the same way as handleBannerClick for Url and redeem items and shares its redeem job,
     * but a Url here is never null.
     */
    private fun handleDalneLiaClick(event: SearchHomeEvent.OnDalneLiaClick) {
        when (val dalneLia = event.dalneLia) {
            is DalneLia.Url -> sendEvent(SearchHomeEffect.LaunchByDeepLinkUrl(dalneLia.url))
            is DalneLia.RedeemPromoCode -> {
                // A redeem request is still running: ignore the click altogether
                if (bannerRedeemJob?.isActive == true) return
                // The same guard and the same job field as the banner redeem, so a running banner
                // redeem also blocks this one.
                bannerRedeemJob = viewModelScope.launch(ioDispatcher) {
                    suspendRunCatching {
                        dalneLiaRepository.createPromoCode(
                            campaignName = dalneLia.campaignName,
                            applicationId = applicationId,
                        )
                    }.onSuccess {
                        sendEvent(SearchHomeEffect.LaunchByGoogleIabOnetimePromoCode(it.redeemUrl))
                    }.onFailure {
                        sendEvent(SearchHomeEffect.ShowErrorMessage(it.toUserText()))
                        loadSearchHomeItems()
                    }
                }
            }
        }
        // Written for each click except the one ignored by the early return while a redeem is
        // running.
        analytics.log(
            DalneLiaLog(
                event = DalneLiaLog.Event.CLICK,
                target = event.dalneLia.announcementId,
                ref = DalneLiaLog.EventRef.SEARCH_TAB
            )
        )
    }

    /**
     * Tags the recipe view with both legacy and current latest-published find methods and the
     * search-tab via.
     */
    private fun handleLatestPublishedRecipeClick(recipeId: RecipeId) {
        sendEvent(
            SearchHomeEffect.LaunchRecipeView(
                recipeId = recipeId,
                legacyFindMethod = LegacyFindMethod.LATEST_PUBLISHED_RECIPES,
                findMethod = FindMethod.LATEST_PUBLISHED_RECIPES,
                via = LegacyVia.SEARCH_TAB
            )
        )
        analytics.log(
            LatestPublishedRecipesRecipeClickLog(
                recipeId = recipeId.valueText,
                ref = LatestPublishedRecipesRef.SEARCH_TAB
            )
        )
    }

    /**
     * Opens the full latest-published list; the log records only the search-tab ref.
     */
    private fun handleLatestPublishedViewMoreClick() {
        sendEvent(
            SearchHomeEffect.LaunchFullLatestPublishedRecipesScreen
        )
        analytics.log(
            LatestPublishedRecipesViewMoreClickLog(
                ref = LatestPublishedRecipesRef.SEARCH_TAB
            )
        )
    }

    /**
     * Reads the free trial from the built items instead of asking the SKU use case again. It is
     * true only in Success when the first premium header has a non-null day count; Loading and
     * Error give false.
     */
    private fun SearchHomeUiState.hasFreeTrial(): Boolean =
        when (this) {
            is SearchHomeUiState.Success -> searchHomeItems
                .filterIsInstance<SearchHomeViewItem.HeaderViewItem>()
                .firstOrNull()
                ?.freeTrialDays != null
            else -> false
        }
}
