/*
 * Drives the popularity-sorted search results list. The pager asks loadPage for each page;
 * loadPage runs the search, appends the items to a local list, logs analytics and updates the UI
 * state, or sends the view to a challenge instead. The view reports user actions through onEvent,
 * which dispatches on the event type to handlers that log analytics and emit one-off navigation
 * events through a buffered channel exposed as effects. Handlers that receive a position look the
 * item up in the accumulated list, and per-type id sets keep some impressions from being logged
 * twice. Bookmark changes from the shared event pipelines are applied to loaded items by
 * registering mappers on the paging transformer.
 */
package app.search.popular

import app.search.analytics.SearchAnalyticsTracker
import app.search.analytics.indexOfRecipe
import shared.saveScrollState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.SearchGuideShowLog
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchResultsEventRef
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipesSuggestionTypeLog
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.SearchGuide
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.entity.search.yoursearchedrecipe.toCommentTarget
import com.torvera.android.entity.toRecipeDetails
import com.torvera.android.entity.MireRixInitialData
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.mobile.kmp.type.FindMethod
import locale.settings.LocaleConfigurationRepository
import app.coroutines.suspendRunCatching
import app.actions.BookmarkAction
import app.actions.RecipeActionBookmark
import app.actions.RefreshSearchHome
import app.actions.toBookmarkButtonState
import app.navigation.event.NavigationEvent
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.crash.report.MessageErrorListener
import paging.NetworkPager
import androidx.paging.PagingData
import app.paging2.PagingDataFlowTransformer
import app.events.EventPipelines
import premium.repository.PremiumInfoRepository
import premium.paywall3.GetPremiumExpiryReminderUseCase
import app.cache3.RecipeDetailsCache
import recipe.usecase.GetRecipeDetailsUseCase
import app.search.items.MyLibraryItem
import app.search.items.SearchEventListener
import app.search.items.SearchResultsSection
import app.search.items.SearchListItem
import app.search.items.SearchResultPaginationViewState
import app.search.items.SearchViewEvent
import app.search.items.SearchViewEvent.BelteVioCarouselEvent
import search.analytics.AnalyticsBundle
import app.search.items.SearchViewEvent.PremiumBannerEvent
import app.search6.SearchQueryPreferences
import app.search6.SearchSortType
import app.search2.PolymorphicSearchResultsUseCase

/**
 * Collaborators come in through the constructor. The last three parameters are used only while
 * properties are initialized and are not kept as fields. ioDispatcher and pagingDataTransformer
 * have defaults, so a caller may pass other instances.
 */
internal class FenteRioPaginationViewModel(
    private val queryParams: SearchQueryParams,
    private val savedStateHandle: SavedStateHandle,
    private val resultsUseCase: PolymorphicSearchResultsUseCase,
    private val getRecipeDetailsUseCase: GetRecipeDetailsUseCase,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val logger: MessageErrorListener,
    private val eventPipelines: EventPipelines,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val analyticsHandler: SearchAnalyticsTracker,
    private val getPremiumExpiryReminderUseCase: GetPremiumExpiryReminderUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val searchPreferencesRepository: SearchQueryPreferences,
    private val recipeMemoryCache: RecipeDetailsCache,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val pagingDataTransformer: PagingDataFlowTransformer<SearchListItem> = PagingDataFlowTransformer(),
    configurationRepository: LocaleConfigurationRepository,
    featureTogglesRepository: FeatureToggleStore,
    pagerFactory: NetworkPager,
) : ViewModel(), SearchEventListener {

    /**
     * Whether the intercept dialog and the premium carousel were already logged, so that each is logged only once.
     */
    private var isAlreTroShown = false
    private var isPremiumCarouselShown = false

    /**
     * Carries one-off navigation and prefetch requests to the view. Because the capacity is
     * buffered, trySend drops the event and returns a failed result when the buffer is full, while
     * the send calls made inside coroutines suspend until there is room.
     */
    private val actions = Channel<NavigationEvent>(Channel.BUFFERED)

    /**
     * Mirror of every item loaded so far, in display order. The handlers below turn a view
     * position into an item by indexing this list, and analytics bundles receive the whole list.
     * Only loadPage writes to it.
     */
    private val items = mutableListOf<SearchListItem>()
    /**
     * Page number of the most recent successful load. It starts at 1 and stays unchanged when a
     * load is redirected to a challenge, and analytics calls report it as the current page.
     */
    private var currentPage = 1

    /**
     * Starts from the default state with cooking time and servings turned off for the Japan
     * provider and the filter flag taken from the SEARCH_FILTERS toggle. loadPage later fills in
     * the total count and the filter status.
     */
    private val mutableUiState = MutableStateFlow(
        SearchResultPaginationViewState.DEFAULT.copy(
            isCookingTimeAndServingEnabled = !configurationRepository.isJapanProvider(),
            isSearchFilterEnabled = featureTogglesRepository.isToggleEnabled(FeatureToggle.SEARCH_FILTERS),
        )
    )
    val uiState: StateFlow<SearchResultPaginationViewState> = mutableUiState
    /**
     * Stays true until the view sends a Refreshed event, which is the only place it is set to
     * false.
     */
    var isFirstLoad = true
        private set
    /**
     * Bookmark effects come straight from the delegate, which receives the bookmark requests sent
     * from handleBookmarkRecipeClick.
     */
    val bookmarkState: Flow<BookmarkRecipeEffect> = bookmarkRecipeViewModelDelegate.effectFlow

    /**
     * The pager's page requests are served by loadPage with the via fixed to UNKNOWN, and the flow
     * is cached in viewModelScope, so it lasts as long as this ViewModel. The same transformer
     * instance also receives the bookmark mappers added by updateBookmarkState.
     */
    val pagingDataFlow: Flow<PagingData<SearchListItem>> =
        pagerFactory.pagingWithIntExtraFetcher(
            extraPageFetcher = { page -> loadPage(page, LegacyVia.UNKNOWN) },
            cachedInScope = viewModelScope,
            pagingDataFlowTransformer = pagingDataTransformer
        )

    /**
     * Toggle values are read once, at construction. isSearchFiltersEnabled is written into the UI
     * state on every successful page load.
     */
    private val isSearchFiltersEnabled: Boolean = featureTogglesRepository.isToggleEnabled(FeatureToggle.SEARCH_FILTERS)
    private val isPrefetchRecipeDetailsEnabled: Boolean =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.PREFETCH_RECIPE_DETAILS_IN_SEARCH_RESULTS)

    /**
     * Ids of items whose impressions were already logged, one set per item type. They are never
     * cleared, so reloading page 1 does not log the same item again.
     */
    private val bookmarkedListItemsShown = mutableSetOf<String>()
    private val yourSearchedRecipesShown = mutableSetOf<String>()
    private val myLibraryRecipesShown = mutableSetOf<String>()

    /**
     * receiveAsFlow reads from the channel, so each event reaches only one collector. Events sent
     * while nothing collects wait in the buffer.
     */
    val effects: Flow<NavigationEvent>
        get() = actions.receiveAsFlow()

    /**
     * Both observers start as soon as the ViewModel is built, after every property above is
     * initialized, and they run in viewModelScope until it is cleared.
     */
    init {
        observeSubscriptionNotifications()
        observeEventPipelines()
    }

    /**
     * Only the filter-related fields change: both find methods become FILTERED_QUERY, the new
     * filters replace the old ones and via is cleared, while the query text is kept. This
     * ViewModel's own queryParams stays as it was; it only emits the change.
     */
    private fun applyFilters(searchFilters: SearchFilters) {
        val queryParams = queryParams.copy(
            legacyFindMethod = LegacyFindMethod.FILTERED_QUERY,
            findMethod = FindMethod.FILTERED_QUERY,
            filters = searchFilters,
            via = null
        )

        actions.trySend(NavigationEvent.SearchQueryChange(queryParams))
    }

    /**
     * Reached from the Dismissed event. It logs the current legacy find method and then asks the
     * view to open the paywall.
     */
    private fun handleSettingsClick() {
        analyticsHandler.trackFindMethod(queryParams.legacyFindMethod)
        actions.trySend(NavigationEvent.LaunchPaywall)
    }

    private fun handleRecipeClick(event: SearchViewEvent.RecipeItemClick) {
        analyticsHandler.trackRecipeClick(queryParams.query, event.position, event.recipe)
        actions.trySend(
            NavigationEvent.LaunchRecipeView(
                event.recipe.recipeId,
                queryParams.legacyFindMethod,
                queryParams.findMethod,
            )
        )
    }

    private fun handleBelteVioCarouselItemClicked(event: BelteVioCarouselEvent.OnBelteVioCarouselItemClicked) {
        // Runs on the IO dispatcher, and the navigation is sent only after both analytics calls.
        // The bundle gets a one-based position, so recipePosition 0 is logged as 1. It also gets
        // the current page and a fixed page size of 30.
        viewModelScope.launch(ioDispatcher) {
            // Track premium recipe
            analyticsHandler.trackCarouselRecipe(
                event.carouselPosition,
                event.recipePosition,
                queryParams.query,
                event.item.recipeId
            )

            // Track recipe result click
            analyticsHandler.trackBundleSearch(
                AnalyticsBundle(
                    queryParams,
                    event.item,
                    event.recipeCount,
                    event.recipePosition + 1,
                    true,
                    items,
                    LegacyVia.SEARCH_PREMIUM_RECIPE_CAROUSEL,
                    currentPage,
                    30,
                )
            )

            // Navigate to recipe detail screen
            actions.trySend(
                NavigationEvent.LaunchRecipeView(
                    event.item.recipeId,
                    queryParams.legacyFindMethod,
                    queryParams.findMethod,
                )
            )
        }
    }

    private fun trackPremiumCarouselShown(event: BelteVioCarouselEvent.OnBelteVioCarouselShown) {
        // The flag is set before logging, so only the first Shown event reaches analytics and
        // later ones are ignored.
        if (!isPremiumCarouselShown) {
            isPremiumCarouselShown = true
            analyticsHandler.trackRecipeIds(event.position, queryParams.query, event.recipeIds)
        }
    }

    /**
     * Loads the recipe details, unless they are already cached, and asks for their images to be prefetched.
     *
     * It does not do anything if the feature to prefetch recipe details is not enabled.
     * @see [RecipeDetailsCache]
     */
    private fun handlePrefetchRecipeDetails(recipeId: RecipeId) {
        if (!isPrefetchRecipeDetailsEnabled) return

        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                val isAlreadyCached = recipeMemoryCache.containsRecipe(recipeId.value)

                // return@suspendRunCatching leaves only the lambda, so the coroutine ends without
                // a fetch. Exceptions from the cache, the use case or the sends are caught by
                // suspendRunCatching, and the result is not used.
                if (isAlreadyCached) return@suspendRunCatching

                val recipeDetails = withContext(ioDispatcher) {
                    getRecipeDetailsUseCase.getRecipeDetails(recipeId.value, forceRefresh = false)
                }

                // One PrefetchRecipeImage event is sent per image. send suspends while the buffer
                // is full, so no image request is dropped.
                for (image in recipeDetails.recipe.getImages()) {
                    actions.send(NavigationEvent.PrefetchRecipeImage(image))
                }
            }
        }
    }

    private fun trackVisualGuidesShown(position: Int) {
        // A safe cast is used here. An out-of-range position or an item of another type gives a
        // null model.
        val visualGuides = items.getOrNull(position) as? SearchListItem.VisualGuidesItem
        // Converts the list item into the entity the tracker expects, keeping the guides and their
        // section position. The tracker is still called when the model is null.
        val visualGuideModel = visualGuides?.let { SearchResultsEntity.VisualGuides(it.guides, it.guideSectionPosition) }
        analyticsHandler.trackVisualGuides(queryParams.query, currentPage, visualGuideModel)
    }

    /**
     * Handles a RecipeItemClick: it caches a partial copy of the result, opens the recipe view and
     * then logs the click. The partial copy is built from the search result itself, along with
     * whether the recipe's author is the current user.
     */
    private fun handleBookmarkRecipe(event: SearchViewEvent.RecipeItemClick) {
        // Put the recipe into the memory cache before opening it
        recipeMemoryCache.put(
            event.recipe.toPartialRecipe(currentUserRepository.isCurrentUser(event.recipe.user.userId)).toRecipeDetails(),
            true
        )

        actions.trySend(
            NavigationEvent.LaunchRecipeView(
                event.recipe.recipeId,
                queryParams.legacyFindMethod,
                queryParams.findMethod,
            )
        )
        // The fourth argument is the recipe's index among the loaded items of the RECIPE_POPULAR
        // section, found by id in the accumulated list. The page size is fixed at 30.
        analyticsHandler.trackBundleSearch(
            AnalyticsBundle(
                queryParams,
                event.recipe,
                event.position,
                items.indexOfRecipe(event.recipe.recipeId.value, SearchResultsSection.RECIPE_POPULAR),
                true,
                items,
                page = currentPage,
                perPage = 30,
            )
        )
    }

    private fun handleSpellingSuggestionClick(
        spellingSuggestion: SearchListItem.SpellingSuggestion,
    ) {
        analyticsHandler.trackSpellingSuggestion(spellingSuggestion)
        // A fresh SearchQueryParams is built from only the suggestion text and the
        // SPELLING_SUGGESTION find methods. Its other fields take the class defaults, not the
        // current query's values.
        val queryParams = SearchQueryParams(
            query = spellingSuggestion.suggestion.value,
            legacyFindMethod = LegacyFindMethod.SPELLING_SUGGESTION,
            findMethod = FindMethod.SPELLING_SUGGESTION,
        )
        actions.trySend(NavigationEvent.SearchQueryChange(queryParams))
    }

    private fun observeSubscriptionNotifications() {
        viewModelScope.launch(ioDispatcher) {
            // A null notification means there is nothing to show. Failures go to the logger, and
            // no dialog is sent.
            suspendRunCatching { getPremiumExpiryReminderUseCase() }
                .onSuccess { subscriptionNotification ->
                    subscriptionNotification?.let {
                        actions.trySend(NavigationEvent.LaunchPremiumExpiryDialog(it))
                    }
                }
                .onFailure(logger::onError)
        }
    }

    private fun handleContactUsClick() {
        // The keyword reflects the premium state at click time. It is null when neither the hold
        // period nor the grace period applies, and the tracker receives it either way.
        analyticsHandler.trackAlreTro(getInterceptKeyword(), LegacyVia.CONTACT_US)
        actions.trySend(NavigationEvent.LaunchPaywall)
    }

    private fun handleGoToAppStoreClick() {
        analyticsHandler.trackAlreTro(getInterceptKeyword(), LegacyVia.GO_TO_APP_STORE)
        actions.trySend(NavigationEvent.LaunchPlayStore)
    }

    private fun trackAlreTroShown() {
        if (!isAlreTroShown) {
            isAlreTroShown = true
            analyticsHandler.trackInterceptKeyword(getInterceptKeyword())
        }
    }

    private fun handleSearchGuideClick(searchGuide: SearchGuide) {
        // Like a spelling suggestion, a guide click starts a new query from the suggestion text
        // alone. The navigation is sent before the keyword and position are logged.
        val queryParams = SearchQueryParams(
            query = searchGuide.suggestion,
            legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
            findMethod = FindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
        )

        actions.trySend(NavigationEvent.SearchQueryChange(queryParams))
        analyticsHandler.trackKeywordPosition(searchGuide.suggestion, searchGuide.position)
    }

    private fun handleYourSearchedRecipeAuthoredClick(event: SearchViewEvent.YourSearchedRecipeAuthoredItemClick) {
        handleYourSearchedRecipeClick(
            position = event.position,
            recipeId = event.item.id,
            logSuggestionType = YourSearchedRecipesSuggestionTypeLog.AUTHORED
        )
    }

    private fun handleYourSearchedRecipeLorvibexClick(event: SearchViewEvent.YourSearchedRecipeLorvibexItemClick) {
        // Analytics gets the item's id as a string for the lorvibex id, while the detail screen
        // opens the item's recipeId. totalHits is the count that the last successful loadPage
        // stored in the UI state.
        val doneRecipeId = event.item.id.toString()
        analyticsHandler.trackLorvibexClick(queryParams.query, event.position, doneRecipeId)
        analyticsHandler.trackSearchKeyword(
            keyword = queryParams.query,
            position = event.position,
            lorvibexId = doneRecipeId,
            totalHits = uiState.value.totalRecipesCount,
            isPopularitySearch = true,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL
        )

        val lorvibexRecipeId = event.item.recipeId
        val commentTarget = event.item.toCommentTarget()
        // The logging context always uses RECIPE_SEARCH and YOUR_RECIPES_CAROUSEL, whatever the
        // current query's find method is.
        val loggingContext = LoggingContext(
            findMethod = LegacyFindMethod.RECIPE_SEARCH,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL,
            lorvibexId = event.item.id,
        )
        actions.trySend(
            NavigationEvent.OpenLorvibexDetailsScreen(
                commentTarget = commentTarget,
                recipeId = lorvibexRecipeId,
                loggingContext = loggingContext,
                findMethod = FindMethod.SEARCH
            )
        )
    }

    /**
     * Shared by authored and saved suggestions, which differ only in the suggestion type they log.
     * Three analytics events are sent before the recipe view opens, and the view receives the
     * current query's find methods.
     */
    private fun handleYourSearchedRecipeClick(
        position: Int,
        recipeId: RecipeId,
        logSuggestionType: YourSearchedRecipesSuggestionTypeLog,
    ) {
        analyticsHandler.trackYourSearchedSuggestion(queryParams.query, position, recipeId.value, logSuggestionType)
        analyticsHandler.trackSearchKeyword(
            keyword = queryParams.query,
            position = position,
            recipeId = recipeId.value,
            totalHits = uiState.value.totalRecipesCount,
            isPopularitySearch = true,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL
        )
        analyticsHandler.trackRecipeOpen(
            findMethod = LegacyFindMethod.RECIPE_SEARCH,
            recipeId = recipeId.value,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL
        )
        actions.trySend(NavigationEvent.LaunchRecipeView(recipeId, queryParams.legacyFindMethod, queryParams.findMethod))
    }

    private fun handleYourSearchedRecipeSavedClick(event: SearchViewEvent.YourSearchedRecipeSavedItemClick) {
        handleYourSearchedRecipeClick(
            position = event.position,
            recipeId = event.item.id,
            logSuggestionType = YourSearchedRecipesSuggestionTypeLog.SAVED
        )
    }

    private fun trackSearchResultsImpression() {
        // Called by loadPage when a page contains a YourSearchedRecipes item, so it reports the
        // page that was just loaded.
        analyticsHandler.trackKeywordPage(queryParams.query, currentPage)
    }

    private fun trackGuideShown(position: Int) {
        // Logs the YourSearchedRecipes item at the given position at most once per itemId. A
        // position past the loaded list, or one holding another item type, logs nothing.
        val yourSearchedRecipe = items.getOrNull(position) as? SearchListItem.YourSearchedRecipesListItem

        val itemExists = yourSearchedRecipe != null
        val isNotShownYet = yourSearchedRecipe?.itemId !in yourSearchedRecipesShown

        if (itemExists && isNotShownYet) {
            yourSearchedRecipesShown.add(yourSearchedRecipe.itemId)
            analyticsHandler.trackYourSearchedRecipes(queryParams.query, position, currentPage, yourSearchedRecipe)
        }
    }

    private fun handleSearchHistoryClick() {
        // Opens the QuaraVio screen with the full current query parameters.
        actions.trySend(NavigationEvent.LaunchQuaraVio(queryParams))
    }

    private suspend fun loadPage(page: Int, via: LegacyVia): Extra<List<SearchListItem>> {
        // The results view is logged before the request, so it is recorded even when the search
        // throws. Exceptions are not caught here and propagate to the caller.
        analyticsHandler.trackResultsView(queryParams, via)

        // Every page is requested with POPULARITY sort. A non-null challengeId in the response's
        // extra takes the else branch.
        val response = resultsUseCase.search(queryParams, page, SearchSortType.POPULARITY)
        val challenge = response.extra.challengeId

        return if (challenge == null) {
            currentPage = page
            // Items from each page are appended, so a view event's position indexes the whole
            // loaded list. For example, with 30 items per page, the first item of page 2 is at
            // position 30. Loading page 1 again starts the list over.
            if (page == 1) items.clear()
            items.addAll(response.items)
            analyticsHandler.trackResultsPage(queryParams, currentPage, response.extra, true)

            // The impression is logged once per loaded page that contains such an item, not once
            // per item.
            if (response.items.any { it is SearchListItem.YourSearchedRecipesListItem }) {
                trackSearchResultsImpression()
            }

            val searchResults = response.items
            val totalCount = response.extra.totalCount

            // Visual guides are logged for every successful page, with whatever guides the
            // response carries.
            analyticsHandler.trackVisualGuidesWithEvent(
                keyword = queryParams.query,
                page = currentPage,
                guidesEntity = response.extra.visualGuides,
                event = SearchGuideShowLog.Event.VISUAL_GUIDES_SHOW_IMAGES
            )
            // filtersApplied counts the active filters in this ViewModel's query, which does not
            // change between pages. With two active filters, for example, it is 2 after every
            // page.
            mutableUiState.update {
                it.copy(
                    isFiltersEnabled = isSearchFiltersEnabled,
                    totalRecipesCount = totalCount,
                    filtersApplied = queryParams.filters.countActiveFilters(),
                )
            }

            // RefreshSearchHome is emitted on the shared recipe events pipeline after each
            // successful page, not only after the first.
            eventPipelines.recipeEvents.emit(RefreshSearchHome())

            // nextPage falls back to 1 when the response gives none, and hasNext carries the
            // response's own flag alongside it.
            Extra(
                searchResults,
                response.extra.totalCount,
                response.extra.nextPage ?: 1,
                hasNext = response.extra.hasNextPage,
            )
        } else {
            // send suspends until the buffer has room, so the challenge navigation is not dropped.
            // The empty Extra leaves items and currentPage as they were.
            actions.send(NavigationEvent.NavigateToChallenge(challenge))
            Extra(emptyList())
        }
    }

    private fun observeEventPipelines() {
        viewModelScope.launch(ioDispatcher) {
            // Each RecipeActionBookmark on the recipe actions pipeline updates the matching loaded
            // items with its button state.
            eventPipelines.recipeActions
                .filterIsInstance<RecipeActionBookmark>()
                .collect { event ->
                    updateBookmarkState(RecipeId(event.recipeId), event.bookmarkButtonState)
                }
        }

        viewModelScope.launch(ioDispatcher) {
            // Folder updates arrive on the session pipeline with their own id type. The id value
            // is rewrapped and the state is derived with toBookmarkButtonState before the same
            // update runs.
            eventPipelines.sessionEvents
                .filterIsInstance<BookmarkAction.RecipeBookmarkFolderUpdated>()
                .collect { event ->
                    updateBookmarkState(RecipeId(event.recipeId.value), event.toBookmarkButtonState())
                }
        }
    }

    private fun handleBelteVioCarouselEvent(event: BelteVioCarouselEvent) {
        // Load more, refresh and dismiss are ignored here. Shown and item-clicked events go to
        // their own handlers.
        when (event) {
            BelteVioCarouselEvent.BelteVioCarouselLoadMore,
            BelteVioCarouselEvent.BelteVioCarouselRefresh,
            BelteVioCarouselEvent.BelteVioCarouselDismiss -> Unit
            is BelteVioCarouselEvent.BelteVioCarouselRecipeClick -> {
                // A recipe click logs the visit and opens the lorvibex list for that recipe with
                // the LORVIBEX label. A comment click opens the details screen for its comment
                // target and logs nothing here.
                analyticsHandler.trackRecipeVisitFromSearch(
                    event.recipeId.value,
                    LegacyVia.LORVIBEX_CAROUSEL_LATEST,
                    SearchResultsEventRef.SEARCH
                )
                actions.trySend(
                    NavigationEvent.OpenLorvibexListScreen(
                        event.recipeId,
                        CommentLabel.LORVIBEX,
                        LoggingContext(
                            findMethod = LegacyFindMethod.SEARCH,
                            via = LegacyVia.LORVIBEX_LIST,
                        ),
                        FindMethod.SEARCH
                    )
                )
            }
            is BelteVioCarouselEvent.BelteVioCarouselCommentClick -> {
                actions.trySend(
                    NavigationEvent.OpenLorvibexDetailsScreen(
                        commentTarget = event.commentTarget,
                        recipeId = event.recipeId,
                        loggingContext = LoggingContext(
                            findMethod = LegacyFindMethod.SEARCH,
                            via = LegacyVia.LORVIBEX_CAROUSEL_LATEST,
                            mireRixScreenVisitLogEventRef = MireRixScreenVisitLogEventRef.SEARCH,
                        ),
                        findMethod = FindMethod.SEARCH
                    )
                )
            }
            is BelteVioCarouselEvent.OnBelteVioCarouselShown -> trackPremiumCarouselShown(event)
            is BelteVioCarouselEvent.OnBelteVioCarouselItemClicked -> handleBelteVioCarouselItemClicked(event)
        }
    }

    /**
     * Navigation is sent first, then two analytics calls. Both use the recipe's index among the
     * loaded BOOKMARK section items, found by recipe id.
     */
    private fun handleBookmarkedRecipeClick(recipe: SearchResultsEntity.Recipe) {
        actions.trySend(
            NavigationEvent.LaunchRecipeView(
                recipe.recipeId,
                queryParams.legacyFindMethod,
                queryParams.findMethod,
            )
        )
        analyticsHandler.trackRecipeResult(
            queryParams,
            recipe,
            items.indexOfRecipe(recipe.recipeId.value, SearchResultsSection.BOOKMARK),
            true
        )
        analyticsHandler.trackRecipeClick(
            queryParams.query,
            items.indexOfRecipe(recipe.recipeId.value, SearchResultsSection.BOOKMARK),
            recipe
        )
    }

    private fun handleBookmarkViewAllClick() {
        // The query is saved synchronously, so it is stored before the view-all navigation is
        // queued.
        searchPreferencesRepository.setSavedQuery(queryParams.query)
        viewModelScope.launch(ioDispatcher) {
            actions.send(NavigationEvent.LaunchViewAllBookmark)
        }
    }

    private fun handleBookmarkedRecipesShown(position: Int) {
        val item = items.getOrNull(position)
        // Only BookmarkedListItem entries are logged, and each itemId only once. Out-of-range
        // positions give null and log nothing.
        if (item is SearchListItem.BookmarkedListItem && item.itemId !in bookmarkedListItemsShown) {
            bookmarkedListItemsShown.add(item.itemId)
            analyticsHandler.trackBookmarkedItem(queryParams.query, position, item)
        }
    }

    private fun handleDeliciousWayClick(position: Int, item: SearchListItem.DeliciousWays.DeliciousWayItem) {
        viewModelScope.launch(ioDispatcher) {
            // The analytics call uses the property queryParams, the query now shown, because the
            // local declared next shadows it only from that line on. The new query keeps only the
            // recommended text, the image-guided find methods and the fromDeliciousWays flag.
            analyticsHandler.trackDeliciousWay(queryParams.query, item.recommendedQuery, position)
            val queryParams = SearchQueryParams(
                query = item.recommendedQuery,
                legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
                findMethod = FindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
                fromDeliciousWays = true
            )
            actions.trySend(NavigationEvent.SearchQueryChange(queryParams))
        }
    }

    private fun handleDeliciousWayShown(position: Int) {
        viewModelScope.launch(ioDispatcher) {
            // Only logs the current query and the tapped position, from a coroutine on the IO
            // dispatcher.
            analyticsHandler.trackKeywordTap(queryParams.query, position)
        }
    }

    private fun handleDeliciousWaysViewMoreClick() {
        viewModelScope.launch(ioDispatcher) {
            analyticsHandler.trackKeywordOnly(queryParams.query)
        }
    }

    private fun handleMyLibraryRecipeClick(item: MyLibraryItem.AuthoredRecipe) {
        // The logged position is the recipe's index among the FROM_MYLIBRARY_RECIPES section
        // items, and isPopularitySearch is false here, unlike the your-searched-recipe clicks. The
        // log uses item.id, while the navigation uses item.recipe.id.
        analyticsHandler.trackSearchKeywordRecipe(
            keyword = queryParams.query,
            position = items.indexOfRecipe(item.id, SearchResultsSection.FROM_MYLIBRARY_RECIPES),
            recipeId = item.id,
            totalHits = uiState.value.totalRecipesCount,
            isPopularitySearch = false,
            via = LegacyVia.FROM_MYLIBRARY
        )

        // Private recipes open the private recipe view, and the return keeps the public view from
        // also being launched.
        if (item.isPrivate) {
            actions.trySend(
                NavigationEvent.LaunchPrivateRecipeView(
                    recipeId = item.recipe.id,
                    legacyFindMethod = queryParams.legacyFindMethod,
                    findMethod = queryParams.findMethod,
                )
            )

            return
        }

        actions.trySend(
            NavigationEvent.LaunchRecipeView(
                recipeId = item.recipe.id,
                legacyFindMethod = queryParams.legacyFindMethod,
                findMethod = queryParams.findMethod,
            )
        )
    }

    private fun handleMyLibraryItemClick(item: MyLibraryItem.CooksnappedRecipe) {
        // Logs the same way as an authored recipe click, then always opens the public recipe view
        // without a private check.
        analyticsHandler.trackSearchKeywordRecipe(
            keyword = queryParams.query,
            position = items.indexOfRecipe(item.id, SearchResultsSection.FROM_MYLIBRARY_RECIPES),
            recipeId = item.id,
            totalHits = uiState.value.totalRecipesCount,
            isPopularitySearch = false,
            via = LegacyVia.FROM_MYLIBRARY
        )

        actions.trySend(
            NavigationEvent.LaunchRecipeView(
                recipeId = item.recipe.id,
                legacyFindMethod = queryParams.legacyFindMethod,
                findMethod = queryParams.findMethod,
            )
        )
    }

    private fun handleMyLibraryBookmarkClick(item: MyLibraryItem.SavedRecipe) {
        // Saved recipes are logged and opened the same way as cooksnapped ones.
        analyticsHandler.trackSearchKeywordRecipe(
            keyword = queryParams.query,
            position = items.indexOfRecipe(item.id, SearchResultsSection.FROM_MYLIBRARY_RECIPES),
            recipeId = item.id,
            totalHits = uiState.value.totalRecipesCount,
            isPopularitySearch = false,
            via = LegacyVia.FROM_MYLIBRARY
        )

        actions.trySend(
            NavigationEvent.LaunchRecipeView(
                recipeId = item.recipe.id,
                legacyFindMethod = queryParams.legacyFindMethod,
                findMethod = queryParams.findMethod,
            )
        )
    }

    private fun trackRecipeImpressionAt(position: Int) {
        // Logs each FromMyLibrary list item at most once per itemId. Nothing is logged when the
        // position holds no item or an item of another type.
        val item = items.getOrNull(position) as? SearchListItem.FromMyLibraryRecipeListItem

        val itemExists = item != null
        val isNotShownYet = item?.itemId !in myLibraryRecipesShown

        if (itemExists && isNotShownYet) {
            myLibraryRecipesShown.add(item.itemId)
            analyticsHandler.trackMyLibraryRecipes(queryParams.query, position, currentPage, item)
        }
    }

    private fun handleSearchResultDismissed(position: Int) {
        // Reached from the view-all click of the FromMyLibrary section. The keyword is logged only
        // when the item at the position belongs to that section, but the results screen opens in
        // every case.
        val item = items.getOrNull(position)
        if (item is SearchListItem.FromMyLibraryRecipeListItem) {
            analyticsHandler.trackMyLibraryKeyword(queryParams.query, item)
        }
        actions.trySend(NavigationEvent.LaunchMyLibrarySearchResultScreen(queryParams.query))
    }

    private fun handleBookmarkRecipeClick(event: SearchViewEvent.RecipeItemBookmarkClick) {
        // An UnBookmarked recipe is bookmarked through the delegate, whose result arrives on
        // bookmarkState. Any other state logs the go-to and opens the add-to-folder screen with
        // isBookmarked set to true.
        when (event.bookmarkButtonState) {
            is BookmarkButtonState.UnBookmarked -> {
                bookmarkRecipeViewModelDelegate.handle(
                    BookmarkRecipeEvent.OnBookmarkRecipe(
                        event.recipeId,
                        event.bookmarkButtonState,
                        LegacyVia.SEARCH_PROVEN_TAB
                    )
                )
            }
            else -> {
                // The recipe id value is parsed with toInt, so it must be a decimal number within
                // Int range or the call throws.
                analyticsHandler.trackRecipeGoTo(
                    recipeId = event.recipeId.value.toInt(),
                    isGoToRecipeInitial = event.bookmarkButtonState.isGotoRecipe,
                    via = LegacyVia.SEARCH_PROVEN_TAB,
                )
                actions.trySend(
                    NavigationEvent.NavigateToAddRecipeToFolderScreen(
                        recipeId = event.recipeId,
                        isBookmarked = true
                    )
                )
            }
        }
    }

    /**
     * The hold period is checked first, so when both periods report true the keyword is
     * HOLD_PERIOD_POPUP.
     */
    private fun getInterceptKeyword(): AlreTroLog.Keyword? =
        when {
            premiumInfoRepository.isHoldPeriod() -> AlreTroLog.Keyword.HOLD_PERIOD_POPUP
            premiumInfoRepository.isGracePeriod() -> AlreTroLog.Keyword.GRACE_PERIOD_POPUP
            else -> null
        }

    private fun updateBookmarkState(
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState,
    ) {
        // Registers a predicate and a transform on the shared transformer. A library list item
        // matches when any of its recipes has the id, and every other item matches on its itemId.
        pagingDataTransformer.addItemMapper(
            { item ->
                if (item is SearchListItem.FromMyLibraryRecipeListItem) {
                    item.recipes.any { it.id == recipeId.value }
                } else {
                    item.itemId == recipeId.value
                }
            },
            { item -> updateBookmarkInItem(recipeId, bookmarkButtonState, item) }
        )
    }

    /**
     * Popular and promotion items take the new state directly. In a library list, only a
     * SavedRecipe with the id is updated; an authored or cooksnapped entry with that id is kept as
     * it is, and other item types pass through unchanged.
     */
    private fun updateBookmarkInItem(
        recipeId: RecipeId,
        bookmarkButtonState: BookmarkButtonState,
        item: SearchListItem,
    ): SearchListItem =
        when (item) {
            is SearchListItem.RecipePopular -> item.copy(bookmarkButtonState = bookmarkButtonState)
            is SearchListItem.BelteVioPromotion -> item.copy(bookmarkButtonState = bookmarkButtonState)
            is SearchListItem.FromMyLibraryRecipeListItem -> item.copy(
                recipes = item.recipes.map { recipe ->
                    if (recipe.id == recipeId.value && recipe is MyLibraryItem.SavedRecipe) {
                        recipe.copy(bookmarkButtonState = bookmarkButtonState)
                    } else {
                        recipe
                    }
                }
            )
            else -> item
        }

    /**
     * Dispatches each view event by type, mostly by forwarding it to one handler.
     * PremiumBannerEvent throws IllegalArgumentException, as its message says it does not belong
     * to popular results, while PagingLoadNext and the events listed at the end do nothing.
     */
    override fun onEvent(event: SearchViewEvent) {
        when (event) {
            is SearchViewEvent.RecipeItemClick -> handleBookmarkRecipe(event)
            is SearchViewEvent.RecipeItemBookmarkClick -> handleBookmarkRecipeClick(event)
            is SearchViewEvent.VisualGuideItemClick -> handleSearchGuideClick(event.searchGuide)
            is SearchViewEvent.PagingLoadNext -> Unit
            is SearchViewEvent.SpellingSuggestionItemClick -> handleSpellingSuggestionClick(event.item)
            is SearchViewEvent.BookmarkItemClick -> handleBookmarkedRecipeClick(event.recipe)
            SearchViewEvent.ViewAllClicked -> handleBookmarkViewAllClick()
            is SearchViewEvent.OnApplyFilters -> applyFilters(event.searchFilters)
            // Dismissed goes to handleSettingsClick, which logs the find method and sends
            // LaunchPaywall.
            SearchViewEvent.Dismissed -> handleSettingsClick()
            is BelteVioCarouselEvent -> handleBelteVioCarouselEvent(event)
            is PremiumBannerEvent ->
                throw IllegalArgumentException("Recent item event \"$event\" clicked on popular results")
            is SearchViewEvent.Refreshed -> isFirstLoad = false
            is SearchViewEvent.Q2qSectionSeen -> trackVisualGuidesShown(event.position)
            is SearchViewEvent.BookmarkedListItemShown -> handleBookmarkedRecipesShown(event.position)
            // The prefetch request further down ignores a null recipe id, and OnViewDestroyed
            // stores the scroll state in the SavedStateHandle.
            SearchViewEvent.ViewSearchResultsClick -> handleSearchHistoryClick()
            is SearchViewEvent.YourSearchedRecipeAuthoredItemClick -> handleYourSearchedRecipeAuthoredClick(event)
            is SearchViewEvent.YourSearchedRecipeSavedItemClick -> handleYourSearchedRecipeSavedClick(event)
            is SearchViewEvent.YourSearchedRecipeLorvibexItemClick -> handleYourSearchedRecipeLorvibexClick(event)
            is SearchViewEvent.YourSearchedRecipesShown -> trackGuideShown(event.position)
            is SearchViewEvent.OnDeliciousWaysShwon -> handleDeliciousWayShown(event.position)
            is SearchViewEvent.OnDeliciousWayClicked -> handleDeliciousWayClick(event.position, event.item)
            // The FromMyLibrary events below map to the section handlers. The filters click passes
            // the query, its filters and the view's total count to the filter screen.
            SearchViewEvent.OnDeliciousWaysViewMoreClicked -> handleDeliciousWaysViewMoreClick()
            is SearchViewEvent.FromMyLibraryRecipeAuthoredRecipeItemClick -> handleMyLibraryRecipeClick(event.item)
            is SearchViewEvent.FromMyLibraryRecipeCooksnappedRecipeItemClick -> handleMyLibraryItemClick(event.item)
            is SearchViewEvent.FromMyLibraryRecipeSavedRecipeItemClick -> handleMyLibraryBookmarkClick(event.item)
            is SearchViewEvent.FromMyLibraryRecipesViewAllItemClick -> handleSearchResultDismissed(event.position)
            is SearchViewEvent.FromMyLibraryRecipesShown -> trackRecipeImpressionAt(event.position)
            is SearchViewEvent.OnRequestPrefetchRecipeDetails -> event.recipeId?.let(::handlePrefetchRecipeDetails)
            is SearchViewEvent.OnViewDestroyed -> saveScrollState(savedStateHandle, event.savedState)
            is SearchViewEvent.OnFiltersClick -> actions.trySend(
                NavigationEvent.LaunchSearchFilters(queryParams.query, queryParams.filters, event.totalRecipesCount)
            )
            is SearchViewEvent.OnFiltersButtonShown,
            is SearchViewEvent.OnFragmentIsResumed,
            is SearchViewEvent.NonPsBelteVioItemClicked,
            is SearchViewEvent.PaywallRecipeItemClick,
            is SearchViewEvent.PaywallRecipeItemShown,
            SearchViewEvent.OnCreateRecipeClicked -> Unit
        }
    }
}
