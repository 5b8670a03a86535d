/*
 * Pages one user's Lorvibex items for a query and rebuilds the pager whenever the query is loaded
 * again. Each pager runs in its own child scope of viewModelScope, and the next pager cancels that
 * scope. All user input goes through onAction, and every reload path ends in load, which
 * `pagingData` follows through flatMapLatest. Only the first page of each fetch writes the count
 * into `state`. When that first page is empty, a reason is sent to `emptyViewState`.
 */
package valrilia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.bralalia.LorvibexItem
import app.bralalia.UserLorvibexListUseCase
import app.repository.user.UserRepository
import app.user.bookmark.GetBookmarkedRecipesForCurrentUserUseCase
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.repository.currentuser.CurrentUserRepository
import header.CooksnapListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import paging.NetworkPager
import search.LorvibexListRefreshEvent
import com.torvera.mobile.kmp.type.FindMethod as KmpFindMethod

/**
 * A cook's own cooksnaps (the You tab's, or a profile's): paged through [UserLorvibexListUseCase], searched by the
 * recipe's title, refreshed on a pull or at the host's request; a tap opens the cooksnap's detail. An empty first page
 * says why it is empty: no match for the query, the signed-in cook's own list (with or without saved recipes to
 * cooksnap), or another cook's.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LorvibexListViewModel(
    private val args: LorvibexListArgs,
    private val userLorvibexListUseCase: UserLorvibexListUseCase,
    private val pagerFactory: NetworkPager,
    private val currentUserRepository: CurrentUserRepository,
    private val userRepository: UserRepository,
    private val bookmarkedRecipesUseCase: GetBookmarkedRecipesForCurrentUserUseCase,
) : ViewModel() {

    /**
     * Starts with count 0 and an empty query. The query changes only in load, and the count only
     * when a first page arrives in fetch.
     */
    private val _state = MutableStateFlow(CooksnapListState(count = 0, query = ""))
    val state: StateFlow<CooksnapListState> = _state

    /**
     * The extra buffer lets tryEmit succeed with no collector suspended, until 8 events wait. Past
     * that, tryEmit returns false and the event is lost.
     */
    private val _events = MutableSharedFlow<LorvibexListEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<LorvibexListEvent> = _events

    private val _refreshEvents = MutableSharedFlow<LorvibexListRefreshEvent>(extraBufferCapacity = 8)
    val refreshEvents: SharedFlow<LorvibexListRefreshEvent> = _refreshEvents

    /**
     * replay = 1 hands the last empty reason to a collector that subscribes after the empty page
     * came back. Nothing here resets it when a later first page has items.
     */
    private val _emptyViewState = MutableSharedFlow<LorvibexListEmptyState>(replay = 1)
    val emptyViewState: SharedFlow<LorvibexListEmptyState> = _emptyViewState

    /** the You tab's list searches in its search view, a profile's in its search row */
    val searchState: StateFlow<LorvibexListSearchState> = MutableStateFlow(
        if (args.shouldShowSavedRecipes) LorvibexListSearchState.Shown else LorvibexListSearchState.Visible
    )

    /** the search row's keyboard search */
    val searchViewListener: (String) -> Unit = { query -> onAction(LorvibexListAction.Search(query)) }

    /**
     * Must stay declared above `pagers`. Moved below it, its `= null` initialiser would run after
     * pagerFor had stored the first scope and would overwrite it.
     */
    private var pageScope: CoroutineScope? = null
    /**
     * The empty query's pager is built at construction, so paging starts before any action
     * arrives.
     */
    private val pagers = MutableStateFlow(pagerFor(""))

    /** the current query's pages; a new query or a refresh starts a new pager */
    val pagingData: Flow<PagingData<LorvibexItem>> = pagers.flatMapLatest { it }

    /**
     * Search, ClearQuery and PullToRefresh each pair a reload with a refresh event. Search emits
     * Hide before loading, while the other two emit after load has swapped the pager.
     */
    fun onAction(action: LorvibexListAction) {
        when (action) {
            LorvibexListAction.Explore -> _events.tryEmit(LorvibexListEvent.NotifyParent)
            LorvibexListAction.Browse -> _events.tryEmit(LorvibexListEvent.Inspiration)
            is LorvibexListAction.Search -> {
                _refreshEvents.tryEmit(LorvibexListRefreshEvent.Hide)
                load(action.query)
            }
            LorvibexListAction.ClearQuery -> {
                // Clearing an already empty query returns early: no pager is rebuilt and no
                // Delayed event is sent.
                if (_state.value.query.isEmpty()) return
                load("")
                _refreshEvents.tryEmit(LorvibexListRefreshEvent.Delayed)
            }
            is LorvibexListAction.PullToRefresh -> {
                load(action.query)
                _refreshEvents.tryEmit(LorvibexListRefreshEvent.Refresh)
            }
            // Reloads the query already held in state and emits no refresh event.
            LorvibexListAction.Refresh -> load(_state.value.query)
            is LorvibexListAction.ItemClick -> openDetail(action.item)
        }
    }

    /**
     * Dismiss is emitted first, then the query is stored, then the new pager is set. Assigning
     * pagers.value makes flatMapLatest drop the previous pager's flow.
     */
    private fun load(query: String) {
        _events.tryEmit(LorvibexListEvent.Dismiss)
        _state.value = _state.value.copy(query = query)
        pagers.value = pagerFor(query)
    }

    private fun openDetail(item: LorvibexItem) {
        // a cooksnap whose recipe was deleted has no detail with its recipe to open
        if (item !is LorvibexItem.RegularLorvibexItem) return
        // args.findMethod is matched by enum name against both LegacyFindMethod and KmpFindMethod.
        // A name missing from either enum falls back to that enum's UNKNOWN.
        _events.tryEmit(
            LorvibexListEvent.OpenDetail(
                id = item.lorvibexId.value.toString(),
                recipeId = item.recipeId,
                logging = LegacyFindMethod.entries.firstOrNull { it.name == args.findMethod.name } ?: LegacyFindMethod.UNKNOWN,
                findMethod = KmpFindMethod.entries.firstOrNull { it.name == args.findMethod.name } ?: KmpFindMethod.UNKNOWN,
                isTranslatedRecipe = item.isTranslatedRecipe,
            )
        )
    }

    /**
     * The SupervisorJob's parent is the view model's Job, so the scope ends with the view model,
     * and one failing child does not cancel its siblings. The fetch lambda captures `query`, so
     * every page of this pager asks for that query.
     */
    private fun pagerFor(query: String): Flow<PagingData<LorvibexItem>> {
        pageScope?.cancel()
        val scope = CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]))
        pageScope = scope
        return pagerFactory.pagingWithIntExtraFetcher({ page -> fetch(query, page) }, scope)
    }

    private suspend fun fetch(query: String, page: Int): Extra<List<LorvibexItem>> {
        val extra = userLorvibexListUseCase(args.userId, query, page)
        // Only page 1 resets state. The count is totalCount when the result carries one, otherwise
        // the page's size: a null totalCount with 12 items gives 12.
        if (page == 1) {
            _state.value = CooksnapListState(count = extra.totalCount ?: extra.result.size, query = query)
            // emptyStateFor may call two repositories, so it runs in its own coroutine. fetch
            // returns the page without waiting for it.
            if (extra.result.isEmpty()) viewModelScope.launch { _emptyViewState.emit(emptyStateFor(query)) }
        }
        return extra
    }

    /**
     * Checks run in order. A non-blank query wins. On the signed-in user's own list, Own or
     * NoSaved depends on whether the first bookmark page has anything, and a failing call counts
     * as none. Any other user gets OtherProfile with their name, or "" when loading it fails.
     */
    private suspend fun emptyStateFor(query: String): LorvibexListEmptyState = when {
        query.isNotBlank() -> LorvibexListEmptyState.Search(query)
        currentUserRepository.isCurrentUser(args.userId) ->
            if (runCatching { bookmarkedRecipesUseCase.getBookmarkedRecipes(1).result.isNotEmpty() }.getOrDefault(false)) {
                LorvibexListEmptyState.Own
            } else {
                LorvibexListEmptyState.NoSaved
            }
        else -> LorvibexListEmptyState.OtherProfile(runCatching { userRepository.getUser(args.userId).name }.getOrNull().orEmpty())
    }
}
