/*
 * Pages the current user's saved recipes that match the search query, publishes their total count
 * as view state, and turns view events into analytics calls and one-off navigation effects. Every
 * page load goes through fetchPage, which maps bookmark results into an Extra of Recipe. The pager
 * callback then updates totalCount and state and reports the page's ids to analytics. List items
 * and the host deliver events through onViewEvent, and a recipe click also queues a
 * LaunchRecipeView effect.
 */
package com.torvera.android.search.tab.quaravio.saved

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookmark.BookmarkRepository
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.crash.report.MessageErrorListener
import savedtab.SavedTabEventListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import paging.NetworkPager
import quaravio.QuaraVioAnalytics

class QuaraVioSavedTabViewModel(
    private val queryParams: SearchQueryParams,
    private val isPopularitySearch: Boolean,
    private val bookmarkRepository: BookmarkRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val logger: MessageErrorListener,
    private val analyticsHandler: QuaraVioAnalytics,
    pagerFactory: NetworkPager
) : ViewModel(), SavedTabEventListener {

    /**
     * Starts as Empty until the first page reports a positive total.
     */
    private val _state = MutableStateFlow<SavedTabViewState>(SavedTabViewState.Empty)
    val state: Flow<SavedTabViewState> = _state

    /**
     * receiveAsFlow hands each effect to only one collector. trySend does not suspend, so an
     * effect sent while the buffer is full is not delivered.
     */
    private val _effects = Channel<SavedTabEffect>(Channel.BUFFERED)
    val effects = _effects.receiveAsFlow()

    /**
     * The paging stream is cached in viewModelScope, so collectors share one stream that lasts as
     * long as this ViewModel.
     */
    val pagingDataFlow = pagerFactory
        .pagingWithIntExtraFetcher(
            extraPageFetcher = { page ->
                fetchPage(page).also {
                    // A missing total counts as zero. Each page overwrites the state: a total of
                    // 37 gives ShowTotalCount(37), while a later page with a null total turns the
                    // state back to Empty.
                    totalCount = it.totalCount ?: 0
                    if (totalCount > 0) {
                        _state.value = SavedTabViewState.ShowTotalCount(totalCount)
                    } else {
                        _state.value = SavedTabViewState.Empty
                    }
                    // Analytics receives the page number and the recipe ids in that page's order.
                    analyticsHandler.addSavedRecipePage(page, it.result.map { it.id })
                }
            },
            cachedInScope = viewModelScope
        )

    /**
     * Holds the total from the most recently fetched page, not the first one.
     */
    private var totalCount = 0

    /**
     * The userId comes from requireUser on every call, so the current user must be present
     * whenever a page loads.
     */
    private suspend fun fetchPage(pageNumber: Int) =
        try {
            bookmarkRepository.getSavedRecipes(
                page = pageNumber,
                userId = currentUserRepository.requireUser().userId.value,
                query = queryParams.query
            ).let {
                // Each bookmark's translatable content is cast to Recipe. The remaining paging and
                // feed fields are copied over unchanged.
                Extra(
                    result = it.result.map { bookmarkedRecipe -> bookmarkedRecipe.translatablePreviewDetails.translatableContent as Recipe },
                    totalCount = it.totalCount,
                    nextPage = it.nextPage,
                    nextCursor = it.nextCursor,
                    hasNext = it.hasNext,
                    totalUnseenItemsCount = it.totalUnseenItemsCount,
                    isYourNetworkFeedSeen = it.isYourNetworkFeedSeen,
                    showBookmarksDialog = it.showBookmarksDialog,
                    commentsCount = it.commentsCount
                )
            }
        } catch (t: Throwable) {
            // Any failure, including a failed cast, is logged and then rethrown so the pager still
            // sees the error.
            logger.onError(t)
            throw t
        }

    private fun onItemShown(event: SavedTabViewEvent.OnItemShown) {
        analyticsHandler.trackSavedRecipeVisit(queryParams.query, event.id)
    }

    private fun onRecipeClick(viewEvent: SavedTabViewEvent.OnRecipeClick) {
        analyticsHandler.trackSavedRecipeClick(
            viewEvent.id,
            queryParams.query,
            viewEvent.position,
            isPopularitySearch
        )

        // Tracking happens before the effect is queued.
        _effects.trySend(SavedTabEffect.LaunchRecipeView(viewEvent.id))
    }

    private fun onTabSelected() {
        analyticsHandler.onSavedTabSelected(queryParams.query)
    }

    /**
     * The when covers every SavedTabViewEvent subtype, so adding a subtype requires a new branch
     * here.
     */
    override fun onViewEvent(viewEvent: SavedTabViewEvent) {
        when (viewEvent) {
            is SavedTabViewEvent.OnItemShown -> onItemShown(viewEvent)
            is SavedTabViewEvent.OnRecipeClick -> onRecipeClick(viewEvent)
            SavedTabViewEvent.OnTabSelected -> onTabSelected()
        }
    }
}
