/*
 * Drives a search results screen sorted by recency. It pages results through the pager, turns view
 * events into analytics calls and one-time navigation events, and keeps bookmark buttons in step
 * with bookmark changes published elsewhere. Each page load runs loadPage, which fetches the page,
 * records its raw items in loadedItems and the page number in currentPage, updates uiState and
 * hands the items back to the pager. Later view events look items up by position in loadedItems.
 * Bookmark changes are applied as item mappers on the paging transformer, not to loadedItems, and
 * pricing details are fetched on a premium banner click and kept after the first success.
 */
package app.navigation.event

import search.analytics.AnalyticsBundle as RecipeResultLogData
import app.actions.BookmarkAction
import app.actions.RecipeActionBookmark
import app.actions.toBookmarkButtonState
import com.torvera.android.entity.premium.billing.TorveraSku
import kotlinx.coroutines.withContext
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import premium.paywall3.GetSkuDetailsUseCase
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.cache3.RecipeDetailsCache
import com.torvera.android.analyticscontract.puree.logs.SearchGuideShowLog
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipesSuggestionTypeLog
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.SearchGuide
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.entity.search.yoursearchedrecipe.toCommentTarget
import com.torvera.android.entity.toRecipeDetails
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.mobile.kmp.type.FindMethod
import locale.settings.LocaleConfigurationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import paging.NetworkPager
import pipelineevents.SearchResultsLoaded
import app.events.EventPipelines
import app.search6.SearchQueryPreferences
import app.search6.SearchSortType
import premium.repository.PremiumInfoRepository
import recipe.usecase.GetRecipeDetailsUseCase
import app.search.items.MyLibraryItem
import app.search.items.SearchEventListener
import app.search.items.SearchFooterState
import app.search.items.SearchListItem
import app.search.items.SearchResultPaginationViewState
import app.search.items.SearchResultsPageItems
import app.search.items.SearchResultsSection
import app.search.items.SearchViewEvent
import app.search.items.SearchViewEvent.PremiumBannerEvent
import app.search.analytics.SearchAnalyticsTracker
import app.search.analytics.indexOfRecipe
import shared.saveScrollState
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import app.paging2.PagingDataFlowTransformer
import app.search2.PolymorphicSearchResultsUseCase
import app.coroutines.suspendRunCatching

/**
 * Receives view events through onEvent from SearchEventListener and exposes paging data, UI state,
 * bookmark effects and navigation events through the getters at the end. queryParams is fixed for
 * the lifetime of the instance, so a new query leaves as a SearchQueryChange navigation event
 * rather than reloading here. Toggles, the Japan flag and the premium override are read once
 * during construction.
 */
internal class RecentSearchResultsViewModel(
    private val queryParams: SearchQueryParams,
    private val savedStateHandle: SavedStateHandle,
    private val resultsUseCase: PolymorphicSearchResultsUseCase,
    private val analyticsHandler: SearchAnalyticsTracker,
    private val getRecipeDetailsUseCase: GetRecipeDetailsUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val searchPreferencesRepository: SearchQueryPreferences,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val eventPipelines: EventPipelines,
    private val recipeMemoryCache: RecipeDetailsCache,
    private val pagingDataTransformer: PagingDataFlowTransformer<SearchListItem> = PagingDataFlowTransformer(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val configurationRepository: LocaleConfigurationRepository,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val logger: MessageErrorListener,
    featureTogglesRepository: FeatureToggleStore,
    premiumInfoRepository: PremiumInfoRepository,
    pagerFactory: NetworkPager
) : ViewModel(), SearchEventListener {

    /**
     * Set after the first successful pricing fetch and then reused, so later banner clicks start
     * billing without fetching again.
     */
    private var pricingDetail: PricingDetail? = null
    /**
     * Holds the pricing fetch in flight, so a new click can cancel it before starting another.
     */
    private var pricingDetailsJob: Job? = null

    /**
     * Raw items of every loaded page in load order, without the end-of-results marker. The
     * position-based handlers below index into this list, so a position that only the end marker
     * occupies resolves to null through getOrNull.
     */
    private val loadedItems = mutableListOf<SearchListItem>()
    /**
     * Page number of the last load that returned results rather than a challenge redirect. It
     * starts at 1 and is attached to the page-related analytics calls.
     */
    private var currentPage = 1

    // region One-time events
    private val eventChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to exactly one collector, and events sent while nothing
     * collects wait in the buffer. Handlers that call send inside a coroutine suspend when the
     * buffer is full; handlers that call trySend drop the event in that case.
     */
    private val eventFlow = eventChannel.receiveAsFlow()
    // endregion One-time events

    // region View state
    private val bookmarkStateFlow = bookmarkRecipeViewModelDelegate.effectFlow

    /**
     * Toggles and user state are read once here and never reread.
     */
    private val uiState = MutableStateFlow(
        SearchResultPaginationViewState.DEFAULT.copy(
            isTabBarAlwaysShown = featureTogglesRepository.isToggleEnabled(
                FeatureToggle.HIDE_POPULAR_RECIPE_CAROUSEL_IN_FIRST_SEARCH_RESULTS_TOP
            ),
            isUserPremiumStatusEnabled = premiumInfoRepository.isPremiumOverridden(),
            isSearchFilterEnabled = featureTogglesRepository.isToggleEnabled(FeatureToggle.SEARCH_FILTERS)
        )
    )
    /**
     * Read-only view of uiState for the screen. Updates go through uiState.update, so concurrent
     * writers from the paging load and the SKU fetch each apply their copy atomically.
     */
    private val uiStateFlow: StateFlow<SearchResultPaginationViewState> = uiState
    /**
     * Becomes false on the first Refreshed event and is never set back, so the screen can tell the
     * first load apart from later refreshes.
     */
    private var initialLoad = true
    // endregion

    // region Data models
    private val pagingDataFlow: Flow<PagingData<SearchListItem>> = pagerFactory.pagingWithIntExtraFetcher(
        extraPageFetcher = { page -> loadPage(page, LegacyVia.SEARCH_FRESH_TAB) },
        cachedInScope = viewModelScope,
        pagingDataFlowTransformer = pagingDataTransformer
    )
    // endregion

    private val searchFiltersEnabled = featureTogglesRepository.isToggleEnabled(FeatureToggle.SEARCH_FILTERS)

    /**
     * Read once at construction; isJapanFlag returns this stored value.
     */
    private val isJapan = configurationRepository.isJapanProvider()
    /**
     * These three sets keep analytics to one impression per itemId for each section. They are
     * never cleared, not even when page 1 reloads, so an item seen before a refresh is not logged
     * again after it.
     */
    private val bookmarkedShownIds = mutableSetOf<String>()
    private val teaserShownIds = mutableSetOf<String>()
    private val myLibraryShownIds = mutableSetOf<String>()
    /**
     * Read once, so toggling the flag at runtime has no effect until a new view model is created.
     */
    private val prefetchRecipeDetails = featureTogglesRepository.isToggleEnabled(FeatureToggle.PREFETCH_RECIPE_DETAILS_IN_SEARCH_RESULTS)

    init {
        // Keep the bookmark state of listed recipes in sync with bookmark changes published elsewhere
        viewModelScope.launch(ioDispatcher) {
            // Runs for the whole lifetime of viewModelScope, and each RecipeActionBookmark becomes
            // an item mapper through emitRecipeSearch.
            eventPipelines.recipeActions
                .filterIsInstance<RecipeActionBookmark>()
                .collect { action -> emitRecipeSearch(action) }
        }

        viewModelScope.launch(ioDispatcher) {
            // Folder changes are converted to a button state by toBookmarkButtonState before going
            // through the same mapper path as direct bookmark actions.
            eventPipelines.sessionEvents
                .filterIsInstance<BookmarkAction.RecipeBookmarkFolderUpdated>()
                .collect { action -> emitRecipeSelection(action) }
        }

        // A failed SKU fetch is swallowed, and torveraSku keeps its default value from the initial
        // state.
        viewModelScope.launch {
            // This launch uses the default viewModelScope dispatcher rather than ioDispatcher, and
            // on success only torveraSku in the state changes.
            suspendRunCatching { fetchSkus() }
                .onSuccess { sku ->
                    uiState.update {
                        it.copy(torveraSku = sku)
                    }
                }
        }
    }

    private fun handleMyLibraryAlbumClick(item: MyLibraryItem.SavedRecipe) {
        // Looked up in the raw loadedItems for the my-library section, so the position leaves out
        // the end marker.
        val index = loadedItems.indexOfRecipe(item.id, SearchResultsSection.FROM_MYLIBRARY_RECIPES)

        analyticsHandler.trackPagedRecipeFromList(
            currentPage,
            queryParams.query,
            index,
            item.id
        )

        // The total comes from the last page load's uiState update; before any page has loaded it
        // is the default state's value.
        val recipeCount = uiState.value.totalRecipesCount
        analyticsHandler.trackSearchKeywordRecipe(
            keyword = queryParams.query,
            position = index,
            recipeId = item.id,
            totalHits = recipeCount,
            isPopularitySearch = false,
            via = LegacyVia.FROM_MYLIBRARY
        )
        analyticsHandler.trackRecipeOpenFromLibrary(
            findMethod = LegacyFindMethod.RECIPE_SEARCH,
            recipeId = item.id,
            via = LegacyVia.FROM_MYLIBRARY
        )
        // The analytics calls above take item.id, while navigation takes the id from
        // item.recipe.
        eventChannel.trySend(
            NavigationEvent.LaunchRecipeView(
                recipeId = item.recipe.id,
                findMethod = queryParams.findMethod,
                legacyFindMethod = queryParams.legacyFindMethod
            )
        )
    }

    private fun handleMyLibraryAlbumItemShown(position: Int) {
        val item = loadedItems.getOrNull(position)
        // An impression counts only when the item at that position is a my-library list item. Its
        // itemId is recorded first, so repeated scroll callbacks for the same item log nothing.
        if (item is SearchListItem.FromMyLibraryRecipeListItem && item.itemId !in myLibraryShownIds) {
            myLibraryShownIds.add(item.itemId)
            analyticsHandler.trackMyLibraryRecipes(queryParams.query, position, currentPage, item)
        }
    }

    private fun handleYourSearchedRecipesLoaded() {
        // Called from loadPage whenever a fetched page contains a your-searched-recipes item, with
        // currentPage already set to that page.
        analyticsHandler.trackKeywordPage(queryParams.query, currentPage)
    }

    private fun handleMyLibraryViewAllClick(position: Int) {
        // Analytics fires only for a my-library item at that position, but navigation to the
        // my-library results happens in every case.
        val item = loadedItems.getOrNull(position)
        if (item is SearchListItem.FromMyLibraryRecipeListItem) {
            analyticsHandler.trackMyLibraryKeyword(queryParams.query, item)
        }
        eventChannel.trySend(NavigationEvent.LaunchMyLibrarySearchResultScreen(queryParams.query))
    }

    private fun handleNonPsBelteVioItemClicked(recipeId: RecipeId) {
        // Uses send inside a coroutine, so the dialog event waits for buffer space instead of
        // being dropped.
        viewModelScope.launch {
            eventChannel.send(
                NavigationEvent.ShowBelteVioDialog(recipeId)
            )
        }
    }

    /**
     * Applying filters marks the query as filtered. It leaves this view model's own queryParams
     * untouched.
     */
    private fun handleOnApplyFilters(searchFilters: SearchFilters) {
        // Example: a query "curry" with new filters becomes a copy carrying those filters and
        // FILTERED_QUERY for both find methods, with every other field kept from queryParams.
        val queryParamsWithFilters = queryParams.copy(
            filters = searchFilters,
            findMethod = FindMethod.FILTERED_QUERY,
            legacyFindMethod = LegacyFindMethod.FILTERED_QUERY
        )
        // The copy is sent off as a new query for the screen to act on; nothing here reloads the
        // pager.
        viewModelScope.launch(ioDispatcher) {
            eventChannel.send(
                NavigationEvent.SearchQueryChange(
                    queryParamsWithFilters
                )
            )
        }
    }

    private fun handleOnCreateRecipeClicked() {
        viewModelScope.launch(ioDispatcher) {
            // Both the analytics call and the navigation run in the coroutine, so the find method
            // is tracked before the editor event is queued.
            analyticsHandler.trackFindMethod(LegacyFindMethod.SEARCH_RESULT)
            eventChannel.send(NavigationEvent.OpenRecipeEditor)
        }
    }

    private fun handleOnFiltersClick(event: SearchViewEvent.OnFiltersClick) {
        // Tracked on the calling thread before navigation is queued. The filter screen receives
        // the current filters and the total count carried by the event, not the one in uiState.
        analyticsHandler.trackKeywordVia(queryParams.query, event.via)
        viewModelScope.launch(ioDispatcher) {
            eventChannel.send(
                NavigationEvent.LaunchSearchFilters(
                    query = queryParams.query,
                    searchFilters = queryParams.filters,
                    totalRecipesCount = event.totalRecipesCount
                )
            )
        }
    }

    /**
     * Only an UnBookmarked state is toggled through the delegate. Any other state opens the folder
     * screen and returns early. toInt throws if the id is not a decimal integer within Int range.
     */
    private fun handleRecipeBookmarkClick(recipeId: RecipeId, bookmarkButtonState: BookmarkButtonState) {
        if (bookmarkButtonState !is BookmarkButtonState.UnBookmarked) {
            // Already bookmarked: hand over to the screen instead of toggling here
            analyticsHandler.trackRecipeGoTo(
                recipeId.value.toInt(),
                bookmarkButtonState.isGotoRecipe,
                LegacyVia.SEARCH_FRESH_TAB
            )
            eventChannel.trySend(NavigationEvent.NavigateToAddRecipeToFolderScreen(recipeId, true))
            return
        }
        // The delegate does the toggle itself; the resulting button state comes back here through
        // the recipeActions pipeline collected in init.
        bookmarkRecipeViewModelDelegate.handle(
            BookmarkRecipeEvent.OnBookmarkRecipe(recipeId, bookmarkButtonState, LegacyVia.SEARCH_FRESH_TAB)
        )
    }

    /**
     * The fetched details go to the recipe cache and failures are swallowed, so a prefetch never
     * surfaces an error.
     */
    private fun handleOnRequestPrefetchRecipeDetails(recipeId: RecipeId) {
        // The toggle was read at construction, so with it off every prefetch request is ignored.
        if (prefetchRecipeDetails.not()) return
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching { prefetchRecipeDetails(recipeId) }
        }
    }

    private fun handleRecipeClick(recipe: SearchResultsEntity.Recipe) {
        analyticsHandler.trackBelteVio(queryParams, recipe)
        // A paywall recipe click does not open the recipe view; it only tracks and asks for the
        // paywall recipe screen.
        eventChannel.trySend(NavigationEvent.NavigateToPaywallRecipeScreen(recipe.recipeId))
    }

    private fun handleRecipeShown(recipe: SearchResultsEntity.Recipe) {
        // toInt throws if the recipe id is not a decimal integer within Int range.
        analyticsHandler.trackKeywordRecipeId(recipe.recipeId.value.toInt(), queryParams.query)
    }

    private fun handlePremiumBannerClicked(findMethod: LegacyFindMethod, via: LegacyVia, rank: Int, recipeRank: Int, showFreeTrialPromotion: Boolean) {
        // A complete configuration goes straight to billing with pricing details; otherwise the
        // generic paywall screen opens instead.
        if (configurationRepository.isConfigurationComplete()) {
            fetchPricingDetails { pricingDetail -> handlePricingDetail(pricingDetail) }
        }
        else {
            viewModelScope.launch(ioDispatcher) {
                eventChannel.send(NavigationEvent.LaunchPaywall)
            }
        }
        // Both analytics calls run at once on every click, before any pricing fetch completes and
        // whichever branch was taken.
        analyticsHandler.trackFindMethodVia(findMethod, via, rank)
        analyticsHandler.trackKeywordRecipeFreeTrial(queryParams.query, rank, recipeRank, showFreeTrialPromotion)
    }

    private fun handlePricingDetail(pricingDetail: PricingDetail) {
        // trySend lets this run from the pricing coroutine on ioDispatcher or synchronously with
        // cached pricing on the caller's thread.
        eventChannel.trySend(NavigationEvent.StartBilling(pricingDetail))
    }

    private fun handleBelteVioPromotionItemClicked(event: PremiumBannerEvent.BelteVioPromotionItemClicked) {
        viewModelScope.launch(ioDispatcher) {
            // The tap is tracked before the dialog event is sent, both inside the same IO
            // coroutine.
            analyticsHandler.trackRecipeTap(
                event.position,
                queryParams.query,
                event.recipeId
            )
            eventChannel.send(
                NavigationEvent.ShowBelteVioDialog(event.recipeId)
            )
        }
    }

    private fun handlePremiumPromotionItemShown(event: PremiumBannerEvent.BelteVioPromotionItemShown) {
        analyticsHandler.trackRecipeImpression(event.position, queryParams.query, event.recipeId)
    }

    private fun handlePremiumTeaserShown(position: Int, showFreeTrialPromotion: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            analyticsHandler.trackKeywordFreeTrial(queryParams.query, position, showFreeTrialPromotion)
        }
    }

    private fun handleVisualGuidesShown(position: Int) {
        val item = loadedItems.getOrNull(position)
        // getOrNull gives null for a position past the loaded items, and that null is passed on as
        // null visual guides to analytics.
        val visualGuides = (item as SearchListItem.VisualGuidesItem?)?.let {
            SearchResultsEntity.VisualGuides(
                visualGuides = it.guides,
                position = it.guideSectionPosition
            )
        }
        analyticsHandler.trackVisualGuides(queryParams.query, currentPage, visualGuides)
    }

    private fun handleRecipeItemClick(event: SearchViewEvent.RecipeItemClick) {
        viewModelScope.launch(ioDispatcher) {
            // A partial recipe built from the list entry is put into the cache before navigation
            // is queued, so the recipe screen can show it while full details load. The boolean
            // passed to toPartialRecipe tells whether the author is the current user.
            recipeMemoryCache.put(
                event.recipe.toPartialRecipe(currentUserRepository.isCurrentUser(event.recipe.user.userId)).toRecipeDetails(),
                true
            )
            eventChannel.send(
                NavigationEvent.LaunchRecipeView(
                    recipeId = event.recipe.recipeId,
                    findMethod = queryParams.findMethod,
                    legacyFindMethod = queryParams.legacyFindMethod
                )
            )
        }

        // Computed on the calling thread, outside the coroutine above, so analytics does not wait
        // for the cache write or navigation.
        val index = loadedItems.indexOfRecipe(event.recipe.recipeId.value, SearchResultsSection.RECIPE_RECENT)
        // Passes the whole loadedItems list along with the recipe and its index for the
        // search-bundle log.
        analyticsHandler.trackBundleSearch(
            RecipeResultLogData(
                queryParams,
                event.recipe,
                event.recipeCount,
                index,
                false,
                loadedItems,
                null,
                0,
                30
            )
        )
    }

    /**
     * The metadata is built when the coroutine runs, from the fixed values in
     * searchResultsMetadata.
     */
    private fun handleSearchResultFeedbackClicked() {
        viewModelScope.launch(ioDispatcher) {
            eventChannel.send(
                NavigationEvent.LaunchSearchResultsFeedbackScreen(searchResultsMetadata())
            )
        }
    }

    private fun handleSpellingSuggestionClick(spellingSuggestion: SearchListItem.SpellingSuggestion) {
        analyticsHandler.trackSpellingSuggestion(spellingSuggestion)

        // Only the query and both find methods are set; the current queryParams, including its
        // filters, is not used for the suggested search.
        val userQuery = SearchQueryParams(
            query = spellingSuggestion.suggestion.value,
            legacyFindMethod = LegacyFindMethod.SPELLING_SUGGESTION,
            findMethod = FindMethod.SPELLING_SUGGESTION
        )
        viewModelScope.launch(ioDispatcher) {
            eventChannel.send(NavigationEvent.SearchQueryChange(userQuery))
        }
    }

    private fun handleVisualGuideClick(searchGuide: SearchGuide) {
        // The guide's suggestion becomes the new query. The position is tracked after the
        // navigation coroutine is launched, so it does not wait for the send.
        val userQuery = SearchQueryParams(
            query = searchGuide.suggestion,
            legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
            findMethod = FindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE
        )
        viewModelScope.launch(ioDispatcher) {
            eventChannel.send(NavigationEvent.SearchQueryChange(userQuery))
        }
        analyticsHandler.trackKeywordPosition(searchGuide.suggestion, searchGuide.position)
    }

    private fun handleYourRecipesAuthoredClick(event: SearchViewEvent.YourSearchedRecipeAuthoredItemClick) {
        // Authored and saved carousel clicks share handleYourSearchedRecipe and differ only in the
        // suggestion type logged.
        handleYourSearchedRecipe(
            index = event.position,
            authoredRecipeId = event.item.id,
            type = YourSearchedRecipesSuggestionTypeLog.AUTHORED
        )
    }

    private fun handleYourRecipesLorvibexClick(event: SearchViewEvent.YourSearchedRecipeLorvibexItemClick) {
        // A lorvibex click opens the lorvibex details screen rather than the recipe view, with its
        // own comment target and logging context.
        analyticsHandler.trackLorvibexClick(
            keyword = queryParams.query,
            position = event.position,
            lorvibexId = event.item.id.toString()
        )
        val recipeCount = uiState.value.totalRecipesCount
        analyticsHandler.trackSearchKeyword(
            keyword = queryParams.query,
            position = event.position,
            lorvibexId = event.item.id.toString(),
            totalHits = recipeCount,
            isPopularitySearch = false,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL
        )

        val commentTarget = event.item.toCommentTarget()
        val loggingContext = LoggingContext(
            findMethod = LegacyFindMethod.RECIPE_SEARCH,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL,
            lorvibexId = event.item.id
        )
        eventChannel.trySend(
            NavigationEvent.OpenLorvibexDetailsScreen(
                commentTarget = commentTarget,
                recipeId = event.item.recipeId,
                loggingContext = loggingContext,
                findMethod = FindMethod.RECIPE_SEARCH
            )
        )
    }

    /**
     * Page and perPage are fixed strings and do not follow currentPage; the order always reports
     * the recent sort key.
     */
    private fun searchResultsMetadata() = SearchResultsMetadata(
        query = queryParams.query,
        perPage = "30",
        page = "0",
        order = SearchSortType.RECENT.key
    )

    /**
     * Logs three analytics events in a fixed order (suggestion, keyword and recipe open) and then
     * queues the recipe view with the find methods from queryParams.
     */
    private fun handleYourSearchedRecipe(
        index: Int,
        authoredRecipeId: RecipeId,
        type: YourSearchedRecipesSuggestionTypeLog
    ) {
        analyticsHandler.trackYourSearchedSuggestion(
            keyword = queryParams.query,
            position = index,
            recipeId = authoredRecipeId.value,
            suggestionType = type
        )
        val recipeCount = uiState.value.totalRecipesCount
        analyticsHandler.trackSearchKeyword(
            keyword = queryParams.query,
            position = index,
            recipeId = authoredRecipeId.value,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL,
            totalHits = recipeCount,
            isPopularitySearch = false
        )
        analyticsHandler.trackRecipeOpen(
            findMethod = LegacyFindMethod.RECIPE_SEARCH,
            recipeId = authoredRecipeId.value,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL,
        )
        eventChannel.trySend(
            NavigationEvent.LaunchRecipeView(
                recipeId = authoredRecipeId,
                findMethod = queryParams.findMethod,
                legacyFindMethod = queryParams.legacyFindMethod
            )
        )
    }

    private fun handleYourRecipesSavedClick(event: SearchViewEvent.YourSearchedRecipeSavedItemClick) {
        handleYourSearchedRecipe(
            index = event.position,
            authoredRecipeId = event.item.id,
            type = YourSearchedRecipesSuggestionTypeLog.SAVED
        )
    }

    private fun handleTeaserItemShown(position: Int) {
        val item = loadedItems.getOrNull(position)
        // Counted once per itemId, and only when the item at that position is a
        // your-searched-recipes item.
        if (item is SearchListItem.YourSearchedRecipesListItem) {
            if (item.itemId !in teaserShownIds) {
                teaserShownIds.add(item.itemId)
                analyticsHandler.trackYourSearchedRecipes(
                    queryParams.query,
                    position,
                    currentPage,
                    item
                )
            }
        }
    }

    private fun handleViewSearchResultsClick() {
        // Passes the current queryParams unchanged to the next screen.
        eventChannel.trySend(NavigationEvent.LaunchQuaraVio(queryParams))
    }

    private suspend fun loadPage(
        page: Int,
        sourceFindMethod: LegacyVia
    ): Extra<List<SearchListItem>> {
        // Tracked for every page request, including ones that end in a challenge redirect.
        analyticsHandler.trackResultsView(queryParams, sourceFindMethod)
        // Always asks for the RECENT order, whatever order queryParams may hold.
        val sectionsPage = resultsUseCase.search(
            queryParams = queryParams,
            page = page,
            order = SearchSortType.RECENT
        )
        val extra = sectionsPage.extra
        // A non-null challengeId means the query leads to a challenge instead of results, and the
        // else branch handles that case.
        val challengeId = extra.challengeId
        if (challengeId == null) {
            // currentPage is set before handleYourSearchedRecipesLoaded and handlePageLoaded run,
            // so their analytics report the page just fetched.
            currentPage = page
            // The raw items are stored without the end marker, so looked-up positions only ever
            // land on real results. Loading page 1 again starts the list over.
            if (page == 1) loadedItems.clear()
            loadedItems.addAll(sectionsPage.items)

            // Example: a page holding a your-searched-recipes item triggers one keyword-page log
            // for that page, however many such items it contains.
            val containedYourSearchedRecipesListItem =
                sectionsPage.items.any { it is SearchListItem.YourSearchedRecipesListItem }
            if (containedYourSearchedRecipesListItem) {
                handleYourSearchedRecipesLoaded()
            }

            // The last page gets an end-of-results marker appended
            val items = if (sectionsPage.extra.hasNextPage) {
                sectionsPage.items
            } else {
                sectionsPage.items + listOf(SearchListItem.PageStateItem(SearchFooterState.EndOfResultsFooter))
            }
            val hasNext = extra.hasNextPage
            val totalCount = extra.totalCount
            // isLoading is cleared only on a result page; the challenge branch leaves the state
            // untouched.
            uiState.update {
                it.copy(
                    isFiltersEnabled = searchFiltersEnabled,
                    totalRecipesCount = totalCount,
                    filtersApplied = queryParams.filters.countActiveFilters(),
                    isLoading = false
                )
            }

            handlePageLoaded(sectionsPage)
            // emit suspends until the pipeline accepts the event, so the page is not returned to
            // the pager before that.
            eventPipelines.searchResultsActions.emit(SearchResultsLoaded())

            // A missing nextPage falls back to 1; hasNext, not that page number, tells the pager
            // whether to continue.
            return Extra(items, totalCount, extra.nextPage ?: 1, hasNext = hasNext)
        } else {
            // The redirect is sent with suspending send, and an empty result goes back to the
            // pager. loadedItems and currentPage keep their previous values.
            eventChannel.send(NavigationEvent.NavigateToChallenge(challengeId))
            return Extra(emptyList())
        }
    }

    private fun handlePageLoaded(searchResultsPage: SearchResultsPageItems) {
        // The last argument is passed as false for every page of this screen.
        analyticsHandler.trackResultsPage(queryParams, currentPage, searchResultsPage.extra, false)
        analyticsHandler.trackVisualGuidesWithEvent(
            queryParams.query,
            currentPage,
            searchResultsPage.extra.visualGuides,
            SearchGuideShowLog.Event.VISUAL_GUIDES_SHOW_IMAGES
        )
    }

    private fun handlePremiumEvent(event: PremiumBannerEvent) {
        // Every premium banner event type is handled here. The free-trial flag passed on is fixed
        // by the event type and is not read from the event.
        when (event) {
            is PremiumBannerEvent.OnJpFreeTrialPremiumBannerShown -> {
                handlePremiumTeaserShown(event.position, false)
            }

            is PremiumBannerEvent.OnPremiumBannerShown -> {
                handlePremiumTeaserShown(event.position, true)
            }

            is PremiumBannerEvent.OnPremiumBannerClicked -> {
                handlePremiumBannerClicked(
                    findMethod = event.findMethod,
                    via = event.via,
                    rank = event.position,
                    recipeRank = event.recipePosition,
                    showFreeTrialPromotion = false
                )
            }

            is PremiumBannerEvent.OnJpFreeTrialPremiumBannerClicked -> {
                handlePremiumBannerClicked(
                    findMethod = event.findMethod,
                    via = event.via,
                    rank = event.position,
                    recipeRank = event.recipePosition,
                    showFreeTrialPromotion = true
                )
            }

            // This event is matched as a single object, so it needs no is check.
            PremiumBannerEvent.OnSendSearchResultFeedbackClicked -> {
                handleSearchResultFeedbackClicked()
            }

            is PremiumBannerEvent.BelteVioPromotionItemShown -> {
                handlePremiumPromotionItemShown(event)
            }

            is PremiumBannerEvent.BelteVioPromotionItemClicked -> {
                handleBelteVioPromotionItemClicked(event)
            }
        }
    }

    private fun updateBookmarkState(recipeId: RecipeId, bookmarkButtonState: BookmarkButtonState) {
        // Library list items match when any recipe inside has the id, recent recipes match on
        // their recipe id, and every other item matches when its itemId equals the raw id.
        fun matchesRecipeId(item: SearchListItem): Boolean =
            when (item) {
                is SearchListItem.FromMyLibraryRecipeListItem -> item.recipes.any { it.id == recipeId.value }
                is SearchListItem.RecipeRecent -> item.recipe.recipeId == recipeId
                else -> item.itemId == recipeId.value
            }

        // Only popular, promotion, recent and my-library list items change. Inside a library list,
        // only the SavedRecipe entry with the matching id gets the new state, and every other item
        // is returned unchanged.
        fun applyBookmarkState(item: SearchListItem): SearchListItem =
            when (item) {
                is SearchListItem.RecipePopular -> item.copy(bookmarkButtonState = bookmarkButtonState)
                is SearchListItem.BelteVioPromotion -> item.copy(bookmarkButtonState = bookmarkButtonState)
                is SearchListItem.RecipeRecent -> item.copy(bookmarkButtonState = bookmarkButtonState)
                is SearchListItem.FromMyLibraryRecipeListItem -> item.copy(
                    recipes = item.recipes.map { libraryRecipe ->
                        if (libraryRecipe.id == recipeId.value && libraryRecipe is MyLibraryItem.SavedRecipe) {
                            libraryRecipe.copy(bookmarkButtonState = bookmarkButtonState)
                        } else {
                            libraryRecipe
                        }
                    }
                )
                else -> item
            }

        // The change is registered with the paging transformer for it to apply, and loadedItems
        // keeps the states it had when loaded.
        pagingDataTransformer.addItemMapper(::matchesRecipeId, ::applyBookmarkState)
    }

    private suspend fun fetchSkus(): TorveraSku {
        // first takes only the first emission and throws if the flow completes without one; the
        // caller in init catches that through suspendRunCatching.
        return getSkuDetailsUseCase()
            .first()
    }

    private suspend fun fetchPricingDetail(): PricingDetail {
        val sku = getSkuDetailsUseCase()
            .first()

        // A SKU without pricing throws IllegalStateException here, which fetchPricingDetails
        // catches, logs and turns into a ShowError event.
        return checkNotNull(sku.pricingDetail) {
            "Pricing detail is null"
        }
    }

    private suspend fun prefetchRecipeDetails(recipeId: RecipeId) {
        // Already cached recipes are not fetched again
        if (recipeMemoryCache.containsRecipe(recipeId.value)) return

        // forceRefresh is false, so the use case may answer from data it already holds.
        val recipeDetails = withContext(ioDispatcher) {
            getRecipeDetailsUseCase.getRecipeDetails(recipeId.value, forceRefresh = false)
        }
        // Each image goes out as its own navigation event so the screen can preload it; send
        // suspends while the buffer is full.
        recipeDetails.recipe.getImages().forEach {
            eventChannel.send(NavigationEvent.PrefetchRecipeImage(it))
        }
    }

    private fun emitRecipeSearch(action: RecipeActionBookmark) {
        // The raw id from the action is wrapped into a RecipeId before the mapper is registered.
        updateBookmarkState(RecipeId(action.recipeId), action.bookmarkButtonState)
    }

    private fun emitRecipeSelection(action: BookmarkAction.RecipeBookmarkFolderUpdated) {
        updateBookmarkState(RecipeId(action.recipeId.value), action.toBookmarkButtonState())
    }

    // Premium search
    private fun fetchPricingDetails(block: (PricingDetail) -> Unit) {
        // A cached result is used at once on the caller's thread, with no coroutine and no fetch.
        if (pricingDetail != null) {
            block(pricingDetail!!)
            return
        }

        // Cancelling the previous job means rapid repeated clicks start billing at most once, for
        // the last click whose fetch succeeds.
        pricingDetailsJob?.cancel()
        pricingDetailsJob = viewModelScope.launch(ioDispatcher) {
            // On success the pricing is cached before the block runs, so a click that arrives
            // during billing takes the cached path.
            suspendRunCatching { fetchPricingDetail() }
                .onSuccess { pricing ->
                    pricingDetail = pricing
                    block(pricing)
                }
                .onFailure { error ->
                    logger.onError(error)
                    // Failures are logged and surfaced as an error event, and pricingDetail stays
                    // null so the next click tries again.
                    eventChannel.trySend(NavigationEvent.ShowError)
                }
        }
    }

    private fun handleBookmarkItemClick(recipe: SearchResultsEntity.Recipe) {
        viewModelScope.launch(ioDispatcher) {
            eventChannel.send(
                NavigationEvent.LaunchRecipeView(
                    recipeId = recipe.recipeId,
                    findMethod = queryParams.findMethod,
                    legacyFindMethod = queryParams.legacyFindMethod
                )
            )
        }
        // Looked up in the bookmark section of loadedItems. Both tracking calls run right away,
        // without waiting for the navigation coroutine.
        val index = loadedItems.indexOfRecipe(recipe.recipeId.value, SearchResultsSection.BOOKMARK)
        analyticsHandler.trackRecipeResult(
            queryParams,
            recipe,
            index,
            false
        )
        analyticsHandler.trackRecipeClick(
            queryParams.query,
            index,
            recipe
        )
    }

    private fun handleBookmarkViewAllClick() {
        // The query is saved synchronously before the navigation event, so the view-all screen can
        // read it when it opens.
        searchPreferencesRepository.setSavedQuery(queryParams.query)
        viewModelScope.launch(ioDispatcher) {
            eventChannel.send(NavigationEvent.LaunchViewAllBookmark)
        }
    }

    private fun handleBookmarkedListItemShown(position: Int) {
        val item = loadedItems.getOrNull(position)
        // Logged once per itemId, and only when the item at that position is a bookmarked list
        // item.
        if (item is SearchListItem.BookmarkedListItem) {
            if (item.itemId !in bookmarkedShownIds) {
                bookmarkedShownIds.add(item.itemId)
                analyticsHandler.trackBookmarkedItem(queryParams.query, position, item)
            }
        }
    }

    private fun handleDeliciousWayClick(position: Int, item: SearchListItem.DeliciousWays.DeliciousWayItem) {
        viewModelScope.launch(ioDispatcher) {
            // The keyword is tracked before the new query is queued. trySend inside the coroutine
            // drops the event if the buffer is full.
            analyticsHandler.trackDeliciousWay(queryParams.query, item.recommendedQuery, position)
            // The recommended query starts a new search marked fromDeliciousWays, and the current
            // filters are not carried over.
            eventChannel.trySend(
                NavigationEvent.SearchQueryChange(
                    SearchQueryParams(
                        query = item.recommendedQuery,
                        legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
                        findMethod = FindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
                        fromDeliciousWays = true
                    )
                )
            )
        }
    }

    private fun handleDeliciousWayShown(position: Int) {
        viewModelScope.launch(ioDispatcher) {
            analyticsHandler.trackKeywordTap(queryParams.query, position)
        }
    }

    private fun handleDeliciousWaysViewMoreClick() {
        viewModelScope.launch(ioDispatcher) {
            analyticsHandler.trackKeywordOnly(queryParams.query)
        }
    }

    private fun handleMyLibraryRecipeClick(item: MyLibraryItem.AuthoredRecipe) {
        // Shares the my-library lookup with the saved-recipe and cooksnapped handlers; they differ
        // in the paged analytics call and in how they navigate.
        val index = loadedItems.indexOfRecipe(item.id, SearchResultsSection.FROM_MYLIBRARY_RECIPES)
        analyticsHandler.trackPagedRecipeTap(currentPage, queryParams.query, index, item.id)
        analyticsHandler.trackSearchKeywordRecipe(
            keyword = queryParams.query,
            position = index,
            recipeId = item.id,
            totalHits = uiState.value.totalRecipesCount,
            isPopularitySearch = false,
            via = LegacyVia.FROM_MYLIBRARY
        )
        analyticsHandler.trackRecipeOpenFromLibrary(
            findMethod = LegacyFindMethod.RECIPE_SEARCH,
            recipeId = item.id,
            via = LegacyVia.FROM_MYLIBRARY
        )
        // Private recipes open the private recipe view; all others open the regular one, both with
        // the find methods from queryParams.
        if (item.isPrivate) {
            eventChannel.trySend(
                NavigationEvent.LaunchPrivateRecipeView(
                    recipeId = item.recipe.id,
                    findMethod = queryParams.findMethod,
                    legacyFindMethod = queryParams.legacyFindMethod
                )
            )
        } else {
            eventChannel.trySend(
                NavigationEvent.LaunchRecipeView(
                    recipeId = item.recipe.id,
                    findMethod = queryParams.findMethod,
                    legacyFindMethod = queryParams.legacyFindMethod
                )
            )
        }
    }

    private fun handleMyLibraryRecipeItemClick(item: MyLibraryItem.CooksnappedRecipe) {
        // The cooksnapped click logs a paged view rather than a tap and always opens the regular
        // recipe view.
        val index = loadedItems.indexOfRecipe(item.id, SearchResultsSection.FROM_MYLIBRARY_RECIPES)
        analyticsHandler.trackPagedRecipeView(currentPage, queryParams.query, index, item.id)
        analyticsHandler.trackSearchKeywordRecipe(
            keyword = queryParams.query,
            position = index,
            recipeId = item.id,
            totalHits = uiState.value.totalRecipesCount,
            isPopularitySearch = false,
            via = LegacyVia.FROM_MYLIBRARY
        )
        analyticsHandler.trackRecipeOpenFromLibrary(
            findMethod = LegacyFindMethod.RECIPE_SEARCH,
            recipeId = item.id,
            via = LegacyVia.FROM_MYLIBRARY
        )
        eventChannel.trySend(
            NavigationEvent.LaunchRecipeView(
                recipeId = item.recipe.id,
                findMethod = queryParams.findMethod,
                legacyFindMethod = queryParams.legacyFindMethod
            )
        )
    }
    // Public UI functions
    override fun onEvent(event: SearchViewEvent) {
        // The when covers every SearchViewEvent type so each event reaches exactly one handler.
        // Events with no work here, such as PagingLoadNext and Dismissed, map to Unit.
        when (event) {
            is SearchViewEvent.BookmarkItemClick -> handleBookmarkItemClick(event.recipe)
            is SearchViewEvent.BookmarkedListItemShown -> handleBookmarkedListItemShown(event.position)
            is SearchViewEvent.OnDeliciousWayClicked -> handleDeliciousWayClick(event.position, event.item)
            is SearchViewEvent.OnDeliciousWaysShwon -> handleDeliciousWayShown(event.position)
            SearchViewEvent.OnDeliciousWaysViewMoreClicked -> handleDeliciousWaysViewMoreClick()
            is SearchViewEvent.FromMyLibraryRecipeAuthoredRecipeItemClick -> handleMyLibraryRecipeClick(event.item)
            is SearchViewEvent.FromMyLibraryRecipeSavedRecipeItemClick -> handleMyLibraryAlbumClick(event.item)
            is SearchViewEvent.FromMyLibraryRecipesShown -> handleMyLibraryAlbumItemShown(event.position)
            is SearchViewEvent.FromMyLibraryRecipeCooksnappedRecipeItemClick -> handleMyLibraryRecipeItemClick(event.item)
            is SearchViewEvent.FromMyLibraryRecipesViewAllItemClick -> handleMyLibraryViewAllClick(event.position)
            is SearchViewEvent.NonPsBelteVioItemClicked -> handleNonPsBelteVioItemClicked(event.recipeId)
            is SearchViewEvent.OnApplyFilters -> handleOnApplyFilters(event.searchFilters)
            SearchViewEvent.OnCreateRecipeClicked -> handleOnCreateRecipeClicked()
            is SearchViewEvent.OnFiltersButtonShown -> analyticsHandler.trackKeywordDismissed(queryParams.query, event.via)
            is SearchViewEvent.OnFiltersClick -> handleOnFiltersClick(event)
            is SearchViewEvent.OnRequestPrefetchRecipeDetails -> event.recipeId?.let(::handleOnRequestPrefetchRecipeDetails)
            is SearchViewEvent.PagingLoadNext -> Unit
            is SearchViewEvent.BelteVioCarouselEvent ->
                throw IllegalArgumentException("Popular item event \"$event\" triggered on recent results")
            is PremiumBannerEvent -> handlePremiumEvent(event)
            is SearchViewEvent.Q2qSectionSeen -> handleVisualGuidesShown(event.position)
            is SearchViewEvent.RecipeItemBookmarkClick -> handleRecipeBookmarkClick(event.recipeId, event.bookmarkButtonState)
            is SearchViewEvent.PaywallRecipeItemClick -> handleRecipeClick(event.recipe)
            is SearchViewEvent.RecipeItemClick -> handleRecipeItemClick(event)
            is SearchViewEvent.PaywallRecipeItemShown -> handleRecipeShown(event.recipe)
            is SearchViewEvent.SpellingSuggestionItemClick -> handleSpellingSuggestionClick(event.item)
            is SearchViewEvent.YourSearchedRecipesShown -> handleTeaserItemShown(event.position)
            is SearchViewEvent.VisualGuideItemClick -> handleVisualGuideClick(event.searchGuide)
            SearchViewEvent.ViewSearchResultsClick -> handleViewSearchResultsClick()
            is SearchViewEvent.YourSearchedRecipeAuthoredItemClick -> handleYourRecipesAuthoredClick(event)
            is SearchViewEvent.YourSearchedRecipeLorvibexItemClick -> handleYourRecipesLorvibexClick(event)
            is SearchViewEvent.YourSearchedRecipeSavedItemClick -> handleYourRecipesSavedClick(event)
            is SearchViewEvent.Refreshed -> initialLoad = false
            SearchViewEvent.ViewAllClicked -> handleBookmarkViewAllClick()
            is SearchViewEvent.OnFragmentIsResumed, SearchViewEvent.Dismissed -> Unit
            is SearchViewEvent.OnViewDestroyed -> saveScrollState(savedStateHandle, event.savedState)
        }
    }

    /**
     * Effects come straight from the bookmark delegate, without any mapping here.
     */
    fun getBookmarkStateFlow(): Flow<BookmarkRecipeEffect> = bookmarkStateFlow
    /**
     * Meant for a single collector, since the channel-backed flow hands each event out only once.
     */
    fun getEventFlow(): Flow<NavigationEvent> = eventFlow
    fun isJapanFlag(): Boolean {
        return isJapan
    }
    fun isInitialLoad(): Boolean {
        return initialLoad
    }
    /**
     * The same cached flow is returned on every call.
     */
    fun getPagingDataFlow(): Flow<PagingData<SearchListItem>> = pagingDataFlow
    fun getUiState(): StateFlow<SearchResultPaginationViewState> = uiStateFlow
}
