/*
 * Backs the cooksnaped search tab: it pages the cooksnaped recipes for the current query from
 * YourSearchedRecipesRepository, exposes a total-count header state, and turns card events into
 * analytics calls and navigation. Each page load goes through fetchPage, which updates totalCount
 * and state and records the page's ids. A click becomes a LaunchLorvibexDetailsView message on a
 * buffered channel, and the screen reads it through navigation. The class also implements
 * YourRecipesCardEventListener, so rows can dispatch their events straight into dispatch.
 */
package com.torvera.android.search.tab.quaravio.cooksnaped

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem
import com.torvera.android.entity.search.yoursearchedrecipe.toCommentTarget
import com.torvera.mobile.kmp.type.FindMethod
import quaravio.QuaraVioAnalytics
import androidx.paging.PagingData
import cooksnapedevents.YourRecipesCardEventListener
import app.crash.report.MessageErrorListener
import paging.NetworkPager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.search6.YourSearchedRecipesRepository

class QuaraVioCooksnapedTabViewModel(
    private val queryParams: SearchQueryParams,
    private val isPopularitySearch: Boolean,
    private val yourSearchedRecipesRepository: YourSearchedRecipesRepository,
    private val logger: MessageErrorListener,
    private val analyticsHandler: QuaraVioAnalytics,
    pagerFactory: NetworkPager,
) : ViewModel(), YourRecipesCardEventListener {

    /**
     * Holds the totalCount of the most recently fetched page, with null read as 0; only the page
     * fetcher writes it.
     */
    private var totalCount: Int = 0
    /**
     * Starts as Hidden, so no count shows before the first page returns; state exposes it
     * read-only.
     */
    private val stateMutable: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Hidden)
    val state: Flow<ViewState> = stateMutable

    // Buffered channel for one-off navigation events
    private val navigationChannel: Channel<LorvibexDetailsNavigation> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector, and events sent while no one collects
     * stay in the buffer until they are read.
     */
    val navigation: Flow<LorvibexDetailsNavigation> = navigationChannel.receiveAsFlow()

    val pagingData: Flow<PagingData<YourSearchedRecipeCooksnapedItem>> =
        pagerFactory.pagingWithIntExtraFetcher(
            extraPageFetcher = { page ->
                fetchPage(page)
                    .also {
                        // Each page overwrites the count, so the last page loaded decides the
                        // header. For example, totalCount 12 gives ShowTotalCount(12), while null
                        // or 0 gives Hidden.
                        totalCount = it.totalCount ?: 0

                        if (totalCount > 0) {
                            stateMutable.value = ViewState.ShowTotalCount(totalCount)
                        } else {
                            stateMutable.value = ViewState.Hidden
                        }

                        // Each page's ids go to analytics together with the page number that
                        // produced them.
                        analyticsHandler.addCooksnapedPage(
                            pageIndex = page,
                            ids = it.result.map { result ->
                                result.id
                            },
                        )
                    }
            },
            cachedInScope = viewModelScope
        )

    private suspend fun fetchPage(pageNumber: Int): Extra<List<YourSearchedRecipeCooksnapedItem>> {
        val search = queryParams.query

        // Failures are logged and then rethrown, so the pager still receives the error and the
        // also block above is skipped for that page.
        return runCatching {
            yourSearchedRecipesRepository.getCooksnapedRecipes(
                query = search,
                page = pageNumber
            )
        }
            .onFailure { logger.onError(it) }
            .getOrThrow()
    }

    /**
     * Tracks the click with the query, the row position and the popularity flag, then builds the
     * details navigation from the clicked item.
     */
    private fun handleLorvibexClick(event: ViewEvent.OnLorvibexClick) {
        analyticsHandler.trackCooksnapedRecipeClick(
            lorvibexId = event.item.id,
            keyword = queryParams.query,
            position = event.position,
            isPopularIngredientQuery = isPopularitySearch
        )

        val recipeToOpen = event.item
        val recipeId = recipeToOpen.recipeId
        val commentTarget = recipeToOpen.toCommentTarget()
        // The logging context names recipe search through the legacy find method and via, and the
        // navigation message also carries the newer FindMethod value.
        val loggingContext = LoggingContext(
            findMethod = LegacyFindMethod.RECIPE_SEARCH,
            via = LegacyVia.YOUR_RECIPES_DETAILS,
            lorvibexId = event.item.id
        )

        // trySend does not suspend, so this plain handler can call it; it fails when the buffer is
        // full, and its result is not checked here.
        navigationChannel.trySend(
            LorvibexDetailsNavigation.LaunchLorvibexDetailsView(
                commentTarget = commentTarget,
                recipeId = recipeId,
                loggingContext = loggingContext,
                findMethod = FindMethod.RECIPE_SEARCH
            )
        )
    }

    /**
     * Sends the shown row's id to analytics with the current query as the keyword.
     */
    private fun handleItemShown(event: ViewEvent.OnItemShown) {
        analyticsHandler.trackCooksnapedRecipeVisit(
            keyword = queryParams.query,
            recipeId = event.id
        )
    }

    /**
     * OnRetry only reports the tab selection to analytics, with the current query.
     */
    private fun handleRetry() {
        analyticsHandler.onCooksnapedTabSelected(
            keyword = queryParams.query
        )
    }

    override fun dispatch(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEvent.OnLorvibexClick -> handleLorvibexClick(viewEvent)
            is ViewEvent.OnItemShown -> handleItemShown(viewEvent)
            ViewEvent.OnRetry -> handleRetry()
        }
    }
}
