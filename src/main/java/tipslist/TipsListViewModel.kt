/*
 * Pages a cook's tips for the tips list screen, filtered by a search query. The query and a
 * refresh counter together restart the pager. Its paging source fetches each page from the
 * repository, keeps only that cook's tips and updates the running count in the view state. Screen
 * events and search submissions either change the query or send one-off events and search bar
 * effects through buffered channels. The source reads the count back from the view state it
 * writes, so the count is right only when pages load in order from page 1.
 */
package tipslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.currentuser.CurrentUserCache
import app.ralvovio.MideNorRepository
import com.torvera.android.entity.midenor.CookingTip
import events.TipsListEvent
import events.TipsListViewEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import searchbar.SearchBarEffect
import searchbar.SearchBarListener
import userprofile.SearchResultsViewState

/**
 * A cook's tips (TipsListFragment, the user in [args]), paged and searched by title. The API lists all tips with the
 * signed-in user's first, so one's own are the leading run of each page: the list ends where another cook's tip begins.
 * Another cook's tips are picked out of every page, until the last.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TipsListViewModel(
    private val args: TipsListFragmentArgs,
    private val mideNorRepository: MideNorRepository,
    private val currentUserCache: CurrentUserCache,
) : ViewModel(), SearchBarListener {
    private val query = MutableStateFlow("")
    /**
     * Bumping this on each refresh makes combine emit even when the query is already empty; a
     * StateFlow ignores being set to the value it already holds.
     */
    private val refreshes = MutableStateFlow(0)
    private val viewStateFlow = MutableStateFlow(SearchResultsViewState())
    val viewState: StateFlow<SearchResultsViewState> = viewStateFlow
    private val eventChannel = Channel<TipsListEvent>(Channel.BUFFERED)
    val events: Flow<TipsListEvent> = eventChannel.receiveAsFlow()
    private val effectChannel = Channel<SearchBarEffect>(Channel.BUFFERED)
    val searchBarEffects: Flow<SearchBarEffect> = effectChannel.receiveAsFlow()
    val searchBarListener: SearchBarListener get() = this

    /**
     * Each emission builds a new Pager and paging source, dropping the old pages. cachedIn keeps
     * the latest pages while the screen collects again.
     */
    val pagingDataFlow: Flow<PagingData<CookingTip>> = combine(query, refreshes) { query, _ -> query }
        .flatMapLatest { query -> Pager(PagingConfig(PAGE_SIZE)) { UserTipsPagingSource(query) }.flow }
        .cachedIn(viewModelScope)

    /**
     * This is read on every load, so it compares against whoever is signed in at that moment.
     */
    private val isOwnList get() = currentUserCache.getCurrentUserId() == args.userId

    fun onViewEvent(viewEvent: TipsListViewEvent) {
        when (viewEvent) {
            TipsListViewEvent.Refresh -> {
                // A refresh also clears any search.
                query.value = ""
                refreshes.value++
            }
            TipsListViewEvent.CallToActionClicked -> eventChannel.trySend(TipsListEvent.OpenTipEditor)
            TipsListViewEvent.SearchReset -> query.value = ""
            is TipsListViewEvent.TipClicked -> eventChannel.trySend(TipsListEvent.OpenTipDetail(viewEvent.tipId))
        }
    }

    override fun onQuerySubmitted(query: String) {
        // The trimmed query restarts paging only if it differs from the current one, since the
        // StateFlow ignores an equal value.
        this.query.value = query.trim()
        effectChannel.trySend(SearchBarEffect.HideKeyboard)
        effectChannel.trySend(SearchBarEffect.NotifyParent)
    }

    private inner class UserTipsPagingSource(private val query: String) : PagingSource<Int, CookingTip>() {
        /**
         * Returning null makes every refresh start again from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, CookingTip>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CookingTip> {
            val page = params.key ?: 1
            // Any exception from the repository becomes an error result for the paging library; it
            // is not rethrown.
            val extra = try {
                mideNorRepository.getMideNor(query, page)
            } catch (e: Exception) {
                return LoadResult.Error(e)
            }
            // For the user's own list, takeWhile stops at the first other cook, so [me, me, other,
            // me] gives two tips. For another cook's list, filter keeps every match, so [x, y, x]
            // gives two tips.
            val tips = if (isOwnList) {
                extra.result.takeWhile { it.user.userId == args.userId }
            } else {
                extra.result.filter { it.user.userId == args.userId }
            }
            // The count restarts on page 1 and otherwise adds to the last value. For example,
            // pages yielding 20 and then 5 tips give 20 and then 25.
            val count = (if (page == 1) 0 else viewStateFlow.value.count) + tips.size
            viewStateFlow.value = SearchResultsViewState(query, count)
            // The user's own list ends as soon as a page held another cook's tip, even if the API
            // has more; a page of 20 results with 18 own tips ends it.
            val hasMore = (!isOwnList || tips.size == extra.result.size) && extra.hasNext
            // The empty view is sent only when no tip has been found on any page and no more pages
            // will come. A first page with no matches but more to come sends nothing yet.
            if (count == 0 && !hasMore) eventChannel.trySend(TipsListEvent.ShowEmptyView(query, isOwnList))
            // There is no previous key, so the list loads forward only.
            return LoadResult.Page(tips, null, if (hasMore) page + 1 else null)
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
