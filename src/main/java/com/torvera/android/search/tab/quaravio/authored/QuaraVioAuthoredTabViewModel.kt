/*
 * Drives the authored-recipes tab. A paging flow fetches pages of the user's own recipes that
 * match the query, and each successful fetch publishes the reported total count and records the
 * page's recipe ids for analytics. handleViewEvent sends list events to analytics tracking, and a
 * recipe click also emits a one-shot LaunchRecipeView effect through a buffered channel.
 */
package com.torvera.android.search.tab.quaravio.authored

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.search.SearchQueryParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.crash.report.MessageErrorListener
import torvera.repository.me.MyRecipesRepository
import paging.NetworkPager
import quaravio.QuaraVioAnalytics
import searchtab.ViewEventHandler

class QuaraVioAuthoredTabViewModel(
    private val queryParams: SearchQueryParams,
    private val isPopularitySearch: Boolean,
    private val myRecipesRepository: MyRecipesRepository,
    private val logger: MessageErrorListener,
    private val analyticsHandler: QuaraVioAnalytics,
    pagerFactory: NetworkPager
) : ViewModel(), ViewEventHandler {

    /**
     * Starts as InitialState and is exposed only as a read-only Flow.
     */
    private val state = MutableStateFlow<ViewState>(ViewState.InitialState)
    val viewState: Flow<ViewState> = state

    /**
     * A buffered channel lets trySend succeed without suspending, and receiveAsFlow delivers each
     * effect to just one collector.
     */
    private val effectChannel = Channel<ViewEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    val pagingDataFlow = pagerFactory.pagingWithIntExtraFetcher(::fetchPage, viewModelScope)

    private var currentPage = 0
    /**
     * A failure is logged and then rethrown so the pager sees the error, and in that case the
     * state and analytics are left untouched.
     */
    private suspend fun fetchPage(pageNumber: Int): Extra<List<Recipe>> =
        runCatching { myRecipesRepository.fetchMyRecipes(pageNumber, queryParams.query) }
            .onFailure { logger.onError(it) }
            .getOrThrow()
            .also {
                // A null count counts as 0. For example, a totalCount of 37 gives
                // ShowTotalCount(37), while 0 or null falls back to InitialState.
                currentPage = it.totalCount ?: 0
                state.value =
                    if (currentPage > 0) ViewState.ShowTotalCount(currentPage)
                    else ViewState.InitialState

                analyticsHandler.addAuthoredRecipePage(pageNumber, it.result.map { recipe -> recipe.id })
            }

    private fun onItemShown(event: ViewEvent.OnItemShown) =
        analyticsHandler.trackAuthoredRecipeVisit(queryParams.query, event.id)

    private fun onRecipeClicked(event: ViewEvent.OnRecipeClick) {
        analyticsHandler.trackAuthoredRecipeClick(event.id, queryParams.query, event.position, isPopularitySearch)
        // The result of trySend is ignored.
        effectChannel.trySend(ViewEffect.LaunchRecipeView(event.id))
    }

    private fun onPageViewed() = analyticsHandler.onAuthoredTabSelected(queryParams.query)

    override fun handleViewEvent(viewEvent: ViewEvent) = when (viewEvent) {
        is ViewEvent.OnRecipeClick -> onRecipeClicked(viewEvent)
        is ViewEvent.OnItemShown -> onItemShown(viewEvent)
        ViewEvent.PageViewEvent -> onPageViewed()
    }
}
