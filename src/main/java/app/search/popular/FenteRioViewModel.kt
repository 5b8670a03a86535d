/*
 * Runs a popularity-sorted search results list for one fixed query. The list sends SearchViewEvent
 * values to onEvent, which handles each one in a coroutine on ioDispatcher while holding
 * stateMutex. Pages come from the results use case and build up in SearchResultsPaginator, and
 * each load or bookmark change is published as a new SearchResultViewState in uiState. Navigation,
 * query changes, dialogs and image prefetches leave as SearchEffect values on the events channel,
 * while analytics calls go straight to the tracker. Bookmark changes from the event pipelines are
 * applied under the same mutex and patch both uiState and the paginator.
 */
package app.search.popular

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.search.analytics.SearchAnalyticsTracker
import app.search.analytics.putScrollState
import search.analytics.SearchAnalyticsBundle
import app.search.items.MyLibraryItem
import app.search.items.SearchEventListener
import app.search.items.SearchListItem
import app.search.items.SearchResultViewState
import app.search.items.SearchResultsPaginator
import app.search.items.SearchViewEvent
import app.actions.RecipeActionBookmark
import app.actions.toBookmarkButtonState
import app.actions.RefreshSearchHome
import app.actions.BookmarkAction
import app.cache3.RecipeDetailsCache
import app.search6.SearchQueryPreferences
import app.search6.SearchSortType
import app.search2.PolymorphicSearchResultsUseCase
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import premium.paywall3.GetPremiumExpiryReminderUseCase
import premium.repository.PremiumInfoRepository
import recipe.usecase.GetRecipeDetailsUseCase
import com.torvera.android.analyticscontract.puree.logs.SearchGuideShowLog
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchResultsEventRef
import com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes.YourSearchedRecipesSuggestionTypeLog
import com.torvera.android.entity.CommentLabel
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
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps the same SearchQueryParams for its whole life. A new query, filter set or suggestion is
 * never applied here; it is sent out as a SearchQueryChange effect instead.
 */
internal class FenteRioViewModel(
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
    private val featureTogglesRepository: FeatureToggleStore,
    private val currentUserRepository: CurrentUserRepository,
    private val searchPreferencesRepository: SearchQueryPreferences,
    private val recipeMemoryCache: RecipeDetailsCache,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), SearchEventListener {

    /**
     * Cleared on the first OnFragmentIsResumed so that later resumes don't load again. It is read
     * and written only inside onEvent's lock.
     */
    private var isFirstLoad: Boolean = true
    /**
     * Limits the AlreTro intercept log to one call per ViewModel instance.
     */
    private var hasShownAlreTro: Boolean = false
    /**
     * Holds one-shot effects. Most handlers use trySend, which returns a failure instead of
     * waiting when the buffer is full; paths that call send suspend until there is room.
     */
    private val events = Channel<SearchEffect>(Channel.BUFFERED)
    /**
     * Stays null until loadNextPage first sets it. While it is null, updateBookmarkState does
     * nothing and the click handlers read the recipe count as 0.
     */
    private val uiState = MutableStateFlow<SearchResultViewState?>(null)
    private val bookmarkStates = bookmarkRecipeViewModelDelegate.effectFlow

    /**
     * Holds every loaded item across pages plus the next-page cursor. The position-based handlers
     * look items up here, not in uiState.
     */
    private val resultItems = SearchResultsPaginator()
    /**
     * A Mutex is not reentrant, so code already inside withLock, such as any onEvent handler, must
     * not reach a path that locks it again, or that coroutine waits on itself forever.
     */
    private val stateMutex = Mutex()
    /**
     * Both toggles are read once, at construction, so a later change to them does not affect this
     * instance.
     */
    private val isSearchFiltersEnabled = featureTogglesRepository.isToggleEnabled(FeatureToggle.SEARCH_FILTERS)
    private val isPrefetchEnabled =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.PREFETCH_RECIPE_DETAILS_IN_SEARCH_RESULTS)
    /**
     * These sets hold the ids already logged, one set per impression kind. They only grow, so each
     * id is logged once per ViewModel even when its row scrolls back into view.
     */
    private val loggedRecipeViewIds = mutableSetOf<String>()
    private val loggedSuggestionIds = mutableSetOf<String>()
    private val loggedDeliciousWayIds = mutableSetOf<String>()

    /**
     * This block must stay below the field declarations. Kotlin runs initializers in source order,
     * and both launched coroutines use events and stateMutex.
     */
    init {
        observeSubscriptionNotification()
        observeEventPipelines()
    }

    /**
     * The hold period is tested first, so if both checks are true the keyword is
     * HOLD_PERIOD_POPUP. If neither is true, null is passed on to the tracker.
     */
    private fun getAlreTroKeyword(): AlreTroLog.Keyword? {
        return when {
            premiumInfoRepository.isHoldPeriod() -> AlreTroLog.Keyword.HOLD_PERIOD_POPUP
            premiumInfoRepository.isGracePeriod() -> AlreTroLog.Keyword.GRACE_PERIOD_POPUP
            else -> null
        }
    }

    /**
     * Sends the navigation effect first, then logs both a result record and a click record for the
     * same position.
     */
    private fun handleRecipeClick(recipe: SearchResultsEntity.Recipe, position: Int) {
        events.trySend(
            SearchEffect.LaunchRecipeView(
                recipeId = recipe.recipeId,
                legacyFindMethod = queryParams.legacyFindMethod,
                findMethod = queryParams.findMethod
            )
        )
        analyticsHandler.trackRecipeResult(queryParams, recipe, position, true)
        analyticsHandler.trackRecipeClick(queryParams.query, position, recipe)
    }

    /**
     * Only an UnBookmarked button leads to a save through the delegate. Any other state logs a
     * go-to and opens the folder screen with canUnBookmarkRecipe set to true.
     */
    private fun handleBookmarkClick(event: SearchViewEvent.RecipeItemBookmarkClick) {
        if (event.bookmarkButtonState is BookmarkButtonState.UnBookmarked) {
            bookmarkRecipeViewModelDelegate.handle(
                BookmarkRecipeEvent.OnBookmarkRecipe(
                    bookmarkButtonRef = event.recipeId,
                    bookmarkButtonState = event.bookmarkButtonState,
                    screenVia = LegacyVia.SEARCH_PROVEN_TAB
                )
            )
        } else {
            // Precondition: valueText must be decimal integer text. Otherwise toInt throws
            // NumberFormatException inside the event coroutine, and the lock is released.
            analyticsHandler.trackRecipeGoTo(
                recipeId = event.recipeId.valueText.toInt(),
                isGoToRecipe = event.bookmarkButtonState.isGotoRecipe(),
                via = LegacyVia.SEARCH_PROVEN_TAB
            )
            events.trySend(
                SearchEffect.NavigateToAddRecipeToFolderScreen(
                    recipeId = event.recipeId,
                    canUnBookmarkRecipe = true
                )
            )
        }
    }

    private fun handleBookmarkViewAllClick() {
        // The query is stored at once, while the lock is still held. ClearSearch is sent later
        // from its own coroutine.
        searchPreferencesRepository.setSavedQuery(queryParams.query)
        // Runs in a separate coroutine so that send can wait for buffer space without holding
        // stateMutex. As a result, ClearSearch is not ordered against effects from later events.
        viewModelScope.launch(ioDispatcher) {
            events.send(SearchEffect.ClearSearch)
        }
    }

    /**
     * Logs only BookmarkedListItem rows, and only the first time each id is seen. Any other item
     * at that position is ignored.
     */
    private fun trackRecipeImpression(position: Int) {
        val item = resultItems.getItemAt(position)
        if (item is SearchListItem.BookmarkedListItem && !loggedRecipeViewIds.contains(item.id)) {
            loggedRecipeViewIds += item.id
            analyticsHandler.trackBookmarkedItem(queryParams.query, position, item)
        }
    }

    private fun handleDeliciousWayClick(
        position: Int,
        item: SearchListItem.DeliciousWays.DeliciousWayItem
    ) {
        // Runs in its own coroutine, outside stateMutex, so it can interleave with other events.
        // The same holds for the two delicious-way handlers below.
        viewModelScope.launch(ioDispatcher) {
            analyticsHandler.trackDeliciousWay(queryParams.query, item.deliciousWay, position)
            // The new params are built fresh rather than copied from queryParams. The tapped way
            // becomes the query, and clickedFilterChip is set to true.
            events.trySend(
                SearchEffect.SearchQueryChange(
                    SearchQueryParams(
                        query = item.deliciousWay,
                        legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
                        findMethod = FindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
                        clickedFilterChip = true
                    )
                )
            )
        }
    }

    private fun handleDeliciousWayShown(position: Int) {
        viewModelScope.launch(ioDispatcher) {
            analyticsHandler.trackDeliciousWayImpression(queryParams.query, position)
        }
    }

    private fun handleDeliciousWaysViewMoreClick() {
        viewModelScope.launch(ioDispatcher) {
            analyticsHandler.trackDeliciousWaysViewMore(queryParams.query)
        }
    }

    private fun handleMyLibraryRecipeClick(
        position: Int,
        item: MyLibraryItem.AuthoredRecipeItem
    ) {
        // Reads the total from the latest state, which is 0 before any page has loaded. The
        // cooksnapped and saved handlers below repeat the same tracking.
        val numberOfSearchedRecipes =
            uiState.value?.totalRecipesCount ?: 0
        analyticsHandler.trackMyLibraryRecipes(
            query = queryParams.query,
            position = position,
            recipeId = item.id,
            numberOfSearchedRecipes = numberOfSearchedRecipes,
            isBannerExperiment = false,
            via = LegacyVia.FROM_MYLIBRARY
        )

        // Private recipes open through their own effect. Both branches carry the current screen's
        // find methods.
        if (item.isPrivate) {
            events.trySend(
                SearchEffect.LaunchPrivateRecipeView(
                    recipeId = item.recipe.recipeId,
                    legacyFindMethod = queryParams.legacyFindMethod,
                    findMethod = queryParams.findMethod
                )
            )
        } else {
            events.trySend(
                SearchEffect.LaunchRecipeView(
                    recipeId = item.recipe.recipeId,
                    legacyFindMethod = queryParams.legacyFindMethod,
                    findMethod = queryParams.findMethod
                )
            )
        }
    }

    private fun handleMyLibraryItemClick(
        position: Int,
        item: MyLibraryItem.CooksnappedRecipeItem
    ) {
        val numberOfSearchedRecipes =
            uiState.value?.totalRecipesCount ?: 0
        analyticsHandler.trackMyLibraryRecipes(
            query = queryParams.query,
            position = position,
            recipeId = item.id,
            numberOfSearchedRecipes = numberOfSearchedRecipes,
            isBannerExperiment = false,
            via = LegacyVia.FROM_MYLIBRARY
        )

        // Unlike the authored-recipe path, there is no private branch here, so this item always
        // opens the regular recipe view.
        events.trySend(
            SearchEffect.LaunchRecipeView(
                recipeId = item.recipe.recipeId,
                legacyFindMethod = queryParams.legacyFindMethod,
                findMethod = queryParams.findMethod
            )
        )
    }

    private fun handleMyLibraryCardClick(
        position: Int,
        item: MyLibraryItem.SavedRecipeItem
    ) {
        val numberOfSearchedRecipes =
            uiState.value?.totalRecipesCount ?: 0
        analyticsHandler.trackMyLibraryRecipes(
            query = queryParams.query,
            position = position,
            recipeId = item.id,
            numberOfSearchedRecipes = numberOfSearchedRecipes,
            isBannerExperiment = false,
            via = LegacyVia.FROM_MYLIBRARY
        )

        events.trySend(
            SearchEffect.LaunchRecipeView(
                recipeId = item.recipe.recipeId,
                legacyFindMethod = queryParams.legacyFindMethod,
                findMethod = queryParams.findMethod
            )
        )
    }

    /**
     * Matches FromMyLibraryRecipeListItem rows, logs each id once through loggedDeliciousWayIds,
     * and passes the current result count.
     */
    private fun trackDeliciousWayImpression(position: Int) {
        val item = resultItems.getItemAt(position)
        if (item is SearchListItem.FromMyLibraryRecipeListItem && !loggedDeliciousWayIds.contains(item.id)) {
            loggedDeliciousWayIds += item.id
            analyticsHandler.trackFromMyLibraryShown(queryParams.query, position, resultItems.resultCount, item)
        }
    }

    private fun handleSearchHistoryRemoval(position: Int) {
        val item = resultItems.getItemAt(position)
        // Only my-library rows are logged. The Refreshed effect with the current query is sent in
        // every case.
        if (item is SearchListItem.FromMyLibraryRecipeListItem) {
            analyticsHandler.trackMyLibraryKeyword(queryParams.query, item)
        }
        events.trySend(SearchEffect.Refreshed(queryParams.query))
    }

    private fun handleFiltersChanged(searchFilters: SearchFilters) {
        // Keeps the query and every other field, switches both find methods to FILTERED_QUERY,
        // clears searchSuggestion and swaps in the new filters. For example, a query with an
        // active suggestion comes back as the same query with no suggestion and the new filters.
        val searchQueryParams = queryParams.copy(
            legacyFindMethod = LegacyFindMethod.FILTERED_QUERY,
            findMethod = FindMethod.FILTERED_QUERY,
            searchSuggestion = null,
            filters = searchFilters
        )
        events.trySend(SearchEffect.SearchQueryChange(searchQueryParams))
    }

    private fun handleSearchHistoryCleared() {
        // Logs the current legacy find method before it requests the comments page.
        analyticsHandler.trackFindMethod(queryParams.legacyFindMethod)
        events.trySend(SearchEffect.OpenCommentsPage)
    }

    private fun handleSuggestionClick(event: SearchViewEvent.OnFiltersClick) {
        analyticsHandler.trackKeywordVia(queryParams.query, event.via)
        // The recipe count comes from the event, not from uiState.
        events.trySend(
            SearchEffect.LaunchSearchFilters(
                query = queryParams.query,
                filters = queryParams.filters,
                numberOfSearchedRecipesForAnalytics = event.totalRecipesCount
            )
        )
    }

    private fun handlePrefetchRecipeDetails(recipeId: RecipeId) {
        // With the toggle off, the request is dropped without any effect.
        if (isPrefetchEnabled) {
            viewModelScope.launch(ioDispatcher) {
                // Any exception from the cache check, the fetch or a send is caught here, and the
                // result is discarded. A failed fetch therefore sends no image effects.
                suspendRunCatching {
                    // Recipes already held in memory need no prefetch
                    if (recipeMemoryCache.containsRecipe(recipeId.valueText)) {
                        return@suspendRunCatching
                    }

                    val recipeDetails = withContext(ioDispatcher) {
                        getRecipeDetailsUseCase.getRecipeDetails(
                            recipeId = recipeId.valueText,
                            shouldUseAuthenticationHeader = false
                        )
                    }

                    // send waits instead of dropping when the buffer is full, so every image
                    // effect is kept. This coroutine does not hold stateMutex while it waits.
                    recipeDetails.recipe.images.forEach { imageUrl ->
                        events.send(SearchEffect.PrefetchRecipeImage(imageUrl))
                    }
                }
            }
        }
    }

    private fun handleVisualGuidesClick(position: Int) {
        val item = resultItems.getItemAt(position)
        // The cast accepts a VisualGuidesItem or null, and any other item type at that position
        // throws ClassCastException. When the item is null, null is passed to the tracker.
        val visualGuides = (item as SearchListItem.VisualGuidesItem?)
            ?.let { SearchResultsEntity.VisualGuides(it.guideSectionPosition, it.guides) }

        analyticsHandler.trackVisualGuides(queryParams.query, resultItems.resultCount, visualGuides)
    }

    private fun handleBookmarkToggle(event: SearchViewEvent.RecipeItemClick) {
        val recipe = event.recipe
        // Writes to the cache before the launch effect is sent, replacing any entry already there.
        // Ownership is decided by comparing the recipe author's id with the current user.
        recipeMemoryCache.putPartial(
            recipe.toPartialRecipe(
                isRecipeOwnedByUser = currentUserRepository.isCurrentUser(recipe.user.id)
            ),
            shouldOverrideExistingValue = true
        )
        events.trySend(
            SearchEffect.LaunchRecipeView(
                recipeId = recipe.recipeId,
                legacyFindMethod = queryParams.legacyFindMethod,
                findMethod = queryParams.findMethod
            )
        )

        // page is the paginator's result count and pageSize is fixed at 30. searchItems is null if
        // no state has been set yet.
        analyticsHandler.logAnalyticsBundle(
            SearchAnalyticsBundle(
                queryParams = queryParams,
                recipe = recipe,
                recipeCount = event.recipeCount,
                position = event.position,
                popularSearch = true,
                searchItems = uiState.value?.searchItems,
                page = resultItems.resultCount,
                pageSize = 30
            )
        )
    }

    private fun handleSpellingSuggestionClick(spellingSuggestion: SearchListItem.SpellingSuggestion) {
        analyticsHandler.trackSpellingSuggestion(spellingSuggestion)
        // Built fresh, with only the query and find methods, rather than copied from queryParams.
        val searchQueryParams = SearchQueryParams(
            query = spellingSuggestion.suggestion.query,
            legacyFindMethod = LegacyFindMethod.SPELLING_SUGGESTION,
            findMethod = FindMethod.SPELLING_SUGGESTION
        )
        events.trySend(SearchEffect.SearchQueryChange(searchQueryParams))
    }

    private fun observeSubscriptionNotification() {
        // Called once from init. A null reminder sends nothing, and a failure goes to the logger
        // with no dialog.
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                getPremiumExpiryReminderUseCase()
            }.onSuccess { premiumExpiryReminder ->
                premiumExpiryReminder?.let {
                    events.trySend(SearchEffect.LaunchPremiumExpiryDialog(premiumExpiryReminder))
                }
            }.onFailure(logger::onError)
        }
    }

    private fun handleContactUsClick() {
        // Contact-us ends with Dismiss and the app-store handler below ends with Back. Both log
        // the keyword chosen by getAlreTroKeyword.
        analyticsHandler.trackAlreTro(getAlreTroKeyword(), LegacyVia.CONTACT_US)
        events.trySend(SearchEffect.Dismiss)
    }

    private fun handleGoToAppStoreClick() {
        analyticsHandler.trackAlreTro(getAlreTroKeyword(), LegacyVia.GO_TO_APP_STORE)
        events.trySend(SearchEffect.Back)
    }

    private fun handleAlreTroShown() {
        // The flag is set before logging, so a repeated AlreTroShown event logs nothing.
        if (!hasShownAlreTro) {
            hasShownAlreTro = true
            analyticsHandler.trackInterceptKeyword(getAlreTroKeyword())
        }
    }

    private fun handleSearchGuideClick(searchGuide: SearchGuide) {
        // The effect is sent before the analytics call, and both use the guide's suggestion as the
        // query.
        val searchQueryParams = SearchQueryParams(
            query = searchGuide.suggestion,
            legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE,
            findMethod = FindMethod.RECIPE_SEARCH_GUIDED_BY_IMAGE
        )
        events.trySend(SearchEffect.SearchQueryChange(searchQueryParams))
        analyticsHandler.trackVisualGuidesSearch(searchGuide.suggestion, searchGuide.position)
    }

    private fun handleAuthoredRecipeClick(event: SearchViewEvent.YourSearchedRecipeAuthoredItemClick) {
        // The authored and saved clicks share one path and differ only in the suggestion type they
        // log.
        handleYourSearchedRecipeClick(
            position = event.position,
            recipeId = event.item.recipeId,
            logSuggestionType = YourSearchedRecipesSuggestionTypeLog.AUTHORED
        )
    }

    /**
     * Makes two log calls with the same lorvibex id, then opens the details screen with fixed
     * RECIPE_SEARCH find methods and the YOUR_RECIPES_CAROUSEL via, whatever queryParams holds.
     */
    private fun handleRecipeCarouselClick(event: SearchViewEvent.YourSearchedRecipeLorvibexItemClick) {
        // The lorvibex id is logged as the decimal text of its value.
        analyticsHandler.trackLorvibexClick(
            query = queryParams.query,
            position = event.position,
            lorvibexId = event.item.lorvibexId.value.toString()
        )
        val numberOfSearchedRecipes =
            uiState.value?.totalRecipesCount ?: 0
        analyticsHandler.trackRecipeCarouselCard(
            query = queryParams.query,
            position = event.position,
            lorvibexId = event.item.lorvibexId.value.toString(),
            numberOfSearchedRecipes = numberOfSearchedRecipes,
            isBannerExperiment = true,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL
        )
        events.trySend(
            SearchEffect.OpenLorvibexDetailsScreen(
                commentTarget = event.item.toCommentTarget(),
                recipeId = event.item.recipeId,
                loggingContext = LoggingContext(
                    legacyFindMethod = LegacyFindMethod.RECIPE_SEARCH,
                    via = LegacyVia.YOUR_RECIPES_CAROUSEL,
                    lorvibexId = event.item.lorvibexId
                ),
                findMethod = FindMethod.RECIPE_SEARCH
            )
        )
    }

    /**
     * Makes three analytics calls before navigating. The open-via log names RECIPE_SEARCH, while
     * the launch effect carries queryParams' find methods.
     */
    private fun handleYourSearchedRecipeClick(
        position: Int,
        recipeId: RecipeId,
        logSuggestionType: YourSearchedRecipesSuggestionTypeLog?
    ) {
        analyticsHandler.trackYourSearchedSuggestion(
            queryParams.query,
            position,
            recipeId.valueText,
            logSuggestionType

        )
        val numberOfSearchedRecipes =
            uiState.value?.totalRecipesCount ?: 0
        analyticsHandler.trackRecipeCarouselCard(
            query = queryParams.query,
            position = position,
            recipeId = recipeId.valueText,
            numberOfSearchedRecipes = numberOfSearchedRecipes,
            isBannerExperiment = true,
            via = LegacyVia.YOUR_RECIPES_CAROUSEL
        )
        analyticsHandler.trackRecipeOpenVia(LegacyFindMethod.RECIPE_SEARCH, recipeId.valueText, LegacyVia.YOUR_RECIPES_CAROUSEL)
        events.trySend(
            SearchEffect.LaunchRecipeView(
                recipeId = recipeId,
                legacyFindMethod = queryParams.legacyFindMethod,
                findMethod = queryParams.findMethod
            )
        )
    }

    private fun handleSavedRecipeClick(event: SearchViewEvent.YourSearchedRecipeSavedItemClick) {
        handleYourSearchedRecipeClick(
            position = event.position,
            recipeId = event.item.recipeId,
            logSuggestionType = YourSearchedRecipesSuggestionTypeLog.SAVED
        )
    }

    /**
     * Called from loadNextPage only when the fetched page contains a YourSearchedRecipesListItem,
     * before appendResults runs.
     */
    private fun trackEmptyResultsShown() {
        analyticsHandler.trackKeywordPage(queryParams.query, resultItems.resultCount)
    }

    /**
     * Logs each YourSearchedRecipesListItem id once, along with the current result count.
     */
    private fun handleItemShown(position: Int) {
        val item = resultItems.getItemAt(position)
        if (
            item is SearchListItem.YourSearchedRecipesListItem &&
            !loggedSuggestionIds.contains(item.id)
        ) {
            loggedSuggestionIds += item.id
            analyticsHandler.trackYourSearchedRecipes(
                query = queryParams.query,
                position = position,
                searchInPage = resultItems.resultCount,
                item = item
            )
        }
    }

    private fun handleSearchOptionsClick() {
        // Passes the whole current queryParams on with the effect.
        events.trySend(SearchEffect.OpenSearchOptions(queryParams))
    }

    /**
     * Runs only under stateMutex from onEvent, so only one page request is in flight at a time and
     * no bookmark patch lands in the middle of it. appendLoadingItem defaults to true, and every
     * call here keeps the default.
     */
    private suspend fun loadNextPage(via: LegacyVia?, appendLoadingItem: Boolean = true) {
        // This log is made before the request, so it is recorded even when the fetch fails.
        analyticsHandler.trackResultsView(queryParams, via)

        if (appendLoadingItem) {
            uiState.value = SearchResultViewState(
                searchItems = resultItems.hideFooter(),
                isSearchFiltersEnabled = isSearchFiltersEnabled
            )
        }

        // On failure, the state is rebuilt from showFooter and the error is logged. Nothing
        // retries here; the next PagingLoadNext event simply asks for the same page again.
        suspendRunCatching {
            resultsUseCase.search(queryParams, resultItems.nextPage, SearchSortType.POPULARITY)
        }.onSuccess { response ->
            // A result tied to a challenge opens the challenge instead of the list
            response.extra.challengeId?.let { challengeId ->
                events.send(SearchEffect.NavigateToChallenge(challengeId))
                // The return is non-local because onSuccess is inline, so it leaves loadNextPage.
                // The page is not appended, uiState keeps the list set before the request, and
                // RefreshSearchHome is not emitted.
                return
            }

            // resultItems.nextPage still holds the value passed to search, because appendResults
            // has not run yet. involvesOSP is true for this log but false for the paginator.
            analyticsHandler.trackResultsPage(queryParams, resultItems.nextPage, response.extra, involvesOSP = true)
            if (response.items.any { it is SearchListItem.YourSearchedRecipesListItem }) {
                trackEmptyResultsShown()
            }

            // A null next page is stored as 0. For example, a last page with hasNextPage false and
            // nextPage null is appended with nextPage 0.
            val resultList = resultItems.appendResults(
                itemList = response.items,
                hasNextPage = response.extra.hasNextPage,
                nextPage = response.extra.nextPage ?: 0,
                involvesOSP = false
            )

            analyticsHandler.trackVisualGuidesShown(
                queryParams.query,
                resultItems.resultCount,
                response.extra.vertical,
                SearchGuideShowLog.Event.VISUAL_GUIDES_SHOW_IMAGES
            )

            // Unlike the interim states, this one sets the total count and the number of active
            // filters.
            uiState.value = SearchResultViewState(
                searchItems = resultList,
                isSearchFiltersEnabled = isSearchFiltersEnabled,
                totalRecipesCount = response.extra.totalCount,
                filterCount = queryParams.filters.countActiveFilters()
            )
            // Emitted only after the new state is set, and only on success.
            eventPipelines.searchHomeEvents().emit(RefreshSearchHome())
        }.onFailure { throwable ->
            uiState.value = SearchResultViewState(
                searchItems = resultItems.showFooter(),
                isSearchFiltersEnabled = isSearchFiltersEnabled
            )
            logger.onError(throwable)
        }
    }

    private fun observeEventPipelines() {
        // Each pipeline is collected in its own coroutine for the life of viewModelScope. Both
        // take stateMutex, so a bookmark patch never overlaps an event handler or a page load.
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.observeEvents()
                .filterIsInstance<RecipeActionBookmark>()
                .collect {
                    stateMutex.withLock { updateBookmarkState(RecipeId(it.recipeId), it.bookmarkButtonState) }
                }
        }
        viewModelScope.launch(ioDispatcher) {
            eventPipelines.observeSessionEvents()
                .filterIsInstance<BookmarkAction.RecipeBookmarkFolderUpdated>()
                .collect {
                    // The folder-update action is mapped to a button state before the patch, and
                    // its id is rebuilt as a RecipeId from valueText.
                    stateMutex.withLock { updateBookmarkState(RecipeId(it.recipeId.valueText), it.toBookmarkButtonState()) }
                }
        }
    }

    /**
     * Refresh and dismiss events are ignored. The two AlreTro buttons and the impression event go
     * to their handlers.
     */
    private fun handleLorvibexEvent(event: SearchViewEvent.BelteVioCarouselEvent) {
        when (event) {
            SearchViewEvent.BelteVioCarouselEvent.GoToAppStoreClick -> {
                handleGoToAppStoreClick()
            }

            SearchViewEvent.BelteVioCarouselEvent.ContactUsClick -> {
                handleContactUsClick()
            }

            SearchViewEvent.BelteVioCarouselEvent.AlreTroShown -> {
                handleAlreTroShown()
            }

            is SearchViewEvent.BelteVioCarouselEvent.LorvibexClick -> {
                analyticsHandler.trackLorvibexCarouselClick(
                    event.recipeId.valueText,
                    LegacyVia.LORVIBEX_CAROUSEL_LATEST,
                    SearchResultsEventRef.SEARCH
                )
                // Uses fixed SEARCH find methods and the LORVIBEX_LIST via, not the values in
                // queryParams.
                events.trySend(
                    SearchEffect.LaunchMireRix(
                        recipeId = event.recipeId,
                        commentLabel = CommentLabel.LORVIBEX,
                        loggingContext = LoggingContext(
                            legacyFindMethod = LegacyFindMethod.SEARCH,
                            via = LegacyVia.LORVIBEX_LIST
                        ),
                        findMethod = FindMethod.SEARCH
                    )
                )
            }

            is SearchViewEvent.BelteVioCarouselEvent.BelteVioCarouselCommentClick -> {
                // Sends only an effect and makes no analytics call, unlike the LorvibexClick
                // branch.
                events.trySend(
                    SearchEffect.OpenLorvibexDetailsScreen(
                        commentTarget = event.commentTarget,
                        recipeId = event.recipeId,
                        loggingContext = LoggingContext(
                            legacyFindMethod = LegacyFindMethod.SEARCH,
                            via = LegacyVia.LORVIBEX_CAROUSEL_LATEST,
                            mireRixScreenVisitLogEventRef = MireRixScreenVisitLogEventRef.SEARCH
                        ),
                        findMethod = FindMethod.SEARCH
                    )
                )
            }

            is SearchViewEvent.BelteVioCarouselEvent.BelteVioCarouselRefresh,
            is SearchViewEvent.BelteVioCarouselEvent.BelteVioCarouselDismiss -> Unit
        }
    }

    /**
     * The caller must hold stateMutex. Matching is by id text. A RecipePopular row is copied with
     * the new state, and a library row is rebuilt when any of its children matches.
     */
    private fun updateBookmarkState(recipeId: RecipeId, bookmarkButtonState: BookmarkButtonState) {
        val state = uiState.value ?: return
        var lastChangedItem: SearchListItem? = null
        val updatedList = state.searchItems.map { item ->
            when {
                item is SearchListItem.RecipePopular && item.id == recipeId.valueText -> {
                    item.copy(bookmarkButtonState = bookmarkButtonState)
                        .also { lastChangedItem = it }
                }

                item is SearchListItem.FromMyLibraryRecipeListItem -> {
                    // The library list is recorded as changed only when one of its recipes matched
                    if (item.recipes.any { it.id == recipeId.valueText }) {
                        // Only SavedRecipeItem children change. If the matching child is another
                        // MyLibraryItem type, the parent is still copied and recorded, with its
                        // children unchanged.
                        val updatedRecipes = item.recipes.map { descendantItem ->
                            if (descendantItem.id == recipeId.valueText && descendantItem is MyLibraryItem.SavedRecipeItem) {
                                descendantItem.copy(bookmarkButtonState = bookmarkButtonState)
                            } else {
                                descendantItem
                            }
                        }
                        item.copy(recipes = updatedRecipes).also { lastChangedItem = it }
                    } else {
                        item
                    }
                }

                else -> item
            }
        }
        // uiState gets every changed row, but replaceItem receives only lastChangedItem, the last
        // match in list order. For example, if a RecipePopular at index 1 and a library row at
        // index 4 both match, both are updated in uiState, but only the index-4 row reaches
        // resultItems.
        uiState.value = state.copy(searchItems = updatedList)
        lastChangedItem?.let { resultItems.replaceItem(it) }
    }

    override fun onEvent(event: SearchViewEvent) {
        // Each event runs in its own coroutine on ioDispatcher. Handlers hold stateMutex, so two
        // events never run at the same time.
        viewModelScope.launch(ioDispatcher) {
            // withLock releases the lock even when a handler throws, such as the
            // PremiumBannerEvent branch. That exception surfaces in the launched coroutine, not to
            // the caller of onEvent.
            stateMutex.withLock {
            when (event) {
                is SearchViewEvent.RecipeItemClick -> handleBookmarkToggle(event)
                is SearchViewEvent.RecipeItemBookmarkClick -> handleBookmarkClick(event)
                is SearchViewEvent.VisualGuideItemClick -> handleSearchGuideClick(event.searchGuide)
                is SearchViewEvent.PagingLoadNext -> loadNextPage(event.via)
                is SearchViewEvent.SpellingSuggestionItemClick -> handleSpellingSuggestionClick(
                    event.item
                )

                is SearchViewEvent.BookmarkItemClick -> handleRecipeClick(event.recipe, event.position)
                // Maps the Refreshed event to handleBookmarkViewAllClick, which stores the query
                // and sends ClearSearch.
                SearchViewEvent.Refreshed -> handleBookmarkViewAllClick()
                is SearchViewEvent.OnFiltersClick -> handleSuggestionClick(event)
                is SearchViewEvent.OnApplyFilters -> handleFiltersChanged(event.searchFilters)
                is SearchViewEvent.OnFiltersButtonShown -> analyticsHandler.trackKeywordDismissed(
                    queryParams.query,
                    event.via
                )

                // Maps Dismissed to a find-method log followed by the OpenCommentsPage effect.
                SearchViewEvent.Dismissed -> handleSearchHistoryCleared()
                is SearchViewEvent.BelteVioCarouselEvent -> handleLorvibexEvent(event)
                is SearchViewEvent.PremiumBannerEvent -> throw IllegalArgumentException(
                    "Recent item event \"$event\" clicked on popular results"
                )
                is SearchViewEvent.OnFragmentIsResumed -> {
                    if (isFirstLoad) {
                        // The flag is cleared before loading, so a failed first load is not
                        // retried by a later resume; only paging events can fetch again.
                        isFirstLoad = false
                        // Only the first resume asks for the paginator's next page. A missing via
                        // falls back to INIT_SEARCH_RESULT.
                        loadNextPage(event.via ?: LegacyVia.INIT_SEARCH_RESULT)
                    }
                }

                is SearchViewEvent.Q2qSectionSeen -> handleVisualGuidesClick(event.position)
                is SearchViewEvent.BookmarkedListItemShown -> trackRecipeImpression(event.position)
                // Sends an effect carrying the current query params; nothing is loaded here.
                SearchViewEvent.ViewAllClicked -> handleSearchOptionsClick()
                is SearchViewEvent.YourSearchedRecipeAuthoredItemClick -> handleAuthoredRecipeClick(
                    event
                )

                is SearchViewEvent.YourSearchedRecipeSavedItemClick -> handleSavedRecipeClick(event)
                is SearchViewEvent.YourSearchedRecipeLorvibexItemClick -> handleRecipeCarouselClick(
                    event
                )

                is SearchViewEvent.YourSearchedRecipesShown -> handleItemShown(event.position)
                is SearchViewEvent.OnDeliciousWayClicked -> handleDeliciousWayClick(
                    event.position,
                    event.item
                )

                is SearchViewEvent.OnDeliciousWaysShown -> handleDeliciousWayShown(event.position)
                is SearchViewEvent.OnDeliciousWaysViewMoreClicked -> handleDeliciousWaysViewMoreClick()
                is SearchViewEvent.NonPsBelteVioItemClicked,
                is SearchViewEvent.PaywallRecipeItemShown,
                is SearchViewEvent.PaywallRecipeItemClick -> Unit

                is SearchViewEvent.FromMyLibraryRecipeAuthoredRecipeItemClick -> handleMyLibraryRecipeClick(
                    event.position,
                    event.item
                )

                is SearchViewEvent.FromMyLibraryRecipeCooksnappedRecipeItemClick -> handleMyLibraryItemClick(
                    event.position,
                    event.item
                )

                is SearchViewEvent.FromMyLibraryRecipeSavedRecipeItemClick -> handleMyLibraryCardClick(
                    event.position,
                    event.item
                )

                is SearchViewEvent.SearchHistoryRemoval -> handleSearchHistoryRemoval(event.position)
                is SearchViewEvent.OnDeliciousWayVisible -> trackDeliciousWayImpression(event.position)
                is SearchViewEvent.OnRequestPrefetchRecipeDetails -> handlePrefetchRecipeDetails(
                    event.recipeId
                )

                is SearchViewEvent.OnViewDestroyed -> putScrollState(savedStateHandle, event.savedState)
            }
            }
        }
    }
}
