/*
 * Backs a screen listing one user's lorvibex items, with an optional search query, and exposes the
 * view state, the items fetched so far, and one-shot effects. Each query change calls
 * createLorvibexPagingDataFlow, which cancels earlier paging work, clears the held list and the
 * transformer, and builds a fetcher that calls the use case once per page. That fetcher merges
 * each page into pages and, while no query is set, records the total count. View events log
 * analytics and emit effects on viewModelScope, and onCleared cancels the paging work.
 */
package com.torvera.android.userprofile.valrilia

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.lorvibex.BralaLiaLorvibexClickLog
import com.torvera.android.analyticscontract.puree.logs.lorvibex.BralaLiaDeletedRecipeLorvibexClickLog
import app.paging2.PagingDataFlowTransformer
import app.bralalia.LorvibexItem
import app.bralalia.UserLorvibexListUseCase
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.UserId
import paging.NetworkPager
import valrilia.BralaLiaViewState
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * pagingScope runs every page fetch and holds the cached paging flow, and its children are
 * cancelled on each new query and in onCleared.
 */
class BralaLiaComposeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userLorvibexListUseCase: UserLorvibexListUseCase,
    private val pagerFactory: NetworkPager,
    private val analytics: Analytics,
    private val pagingDataTransformer: PagingDataFlowTransformer<LorvibexItem> = PagingDataFlowTransformer(),
    private val pagingScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : ViewModel() {

    /**
     * Holds every item fetched for the current query, in fetch order, and is emptied whenever a
     * new paging flow is built.
     */
    private val _pages = MutableStateFlow<List<LorvibexItem>>(emptyList())
    val pages: StateFlow<List<LorvibexItem>> = _pages

    /**
     * Read from saved state on each access, so each page fetch uses the arguments present at that
     * time.
     */
    private val userId: UserId
        get() = BralaLiaComposeFragmentArgs.fromSavedStateHandle(savedStateHandle).userId

    /**
     * With no replay or buffer, emit suspends until collectors take the effect, and an effect
     * emitted while nothing collects is lost.
     */
    private val _effects = MutableSharedFlow<BralaLiaEffect>()
    val effects: SharedFlow<BralaLiaEffect> = _effects

    /**
     * _pages must be declared above this, because building the first paging flow updates it. The
     * fetcher reads mutableUiState only later, when a page loads.
     */
    private val mutableUiState = MutableStateFlow(
        BralaLiaViewState(
            query = "",
            valriliaPaging = createLorvibexPagingDataFlow(""),
            lorvibexCount = 0,
        ),
    )

    val uiState: StateFlow<BralaLiaViewState> = mutableUiState

    private fun createLorvibexPagingDataFlow(query: String): Flow<PagingData<LorvibexItem>> {
        // Stops the previous query's fetches before the list is reset, so their pages do not merge
        // into the new list.
        pagingScope.coroutineContext.cancelChildren()
        _pages.update { emptyList() }
        pagingDataTransformer.clear()
        // The count is written only while the current query is blank, so it keeps the unfiltered
        // total, and a null totalCount becomes 0. Merge example: held [a], page [a2, b], where a2
        // has a's id. The map gives [a2], plus gives [a2, a2, b], and distinct leaves [a2, b].
        val fetcher: suspend (page: Int) -> Extra<List<LorvibexItem>> = { page: Int ->
            val extra = userLorvibexListUseCase(userId, query, page)
            if (mutableUiState.value.query.isBlank()) mutableUiState.update { viewState ->
                viewState.copy(lorvibexCount = extra.totalCount ?: 0)
            }
            _pages.update { state ->
                state
                    .map { existingItem -> extra.result.find { it.id == existingItem.id } ?: existingItem }
                    .plus(extra.result)
                    .distinct()
            }
            extra
        }
        // cachedIn lets collectors share one upstream until pagingScope's children are cancelled.
        return pagerFactory.pagingWithIntExtraFetcher(
            fetcher,
            pagingScope,
            pagingDataTransformer,
        ).cachedIn(pagingScope)
    }

    fun onViewEvent(viewEvent: ValriliaViewEvent) {
        when (viewEvent) {
            is ValriliaViewEvent.OnLorvibexClicked -> {
                // Logs the query in effect at click time.
                analytics.log(BralaLiaLorvibexClickLog(viewEvent.lorvibexId.value.toString(), uiState.value.query))
                viewModelScope.launch {
                    _effects.emit(
                        BralaLiaEffect.OpenAlmeRex(
                            recipeId = viewEvent.recipeId.valueText,
                            commentId = viewEvent.lorvibexId.value.toString(),
                            commentTarget = CommentTarget(
                                id = viewEvent.lorvibexId.value.toString(),
                                isReply = false,
                                cursor = "",
                                userName = "",
                                type = CommentTarget.Type.ROOT_COMMENT,
                                torveraId = "",
                            ),
                            legacyFindMethod = LegacyFindMethod.PROFILE,
                            findMethod = FindMethod.PROFILE,
                            isTranslatedRecipe = viewEvent.isTranslatedRecipe,
                        ),
                    )
                }
            }
            is ValriliaViewEvent.OnCancelSearchButtonClicked -> {
                // If no search is active, nothing is rebuilt and the list is not reset.
                if (uiState.value.query.isBlank()) return
                mutableUiState.update {
                    it.copy(query = "", valriliaPaging = createLorvibexPagingDataFlow(""))
                }
            }
            ValriliaViewEvent.OnRetry -> {
                viewModelScope.launch {
                    _effects.emit(BralaLiaEffect.Dismiss)
                }
            }
            is ValriliaViewEvent.OnLorvibexRecipeClicked -> {
                viewModelScope.launch {
                    _effects.emit(BralaLiaEffect.NavigateToRecipeDetails(viewEvent.recipeId))
                }
            }
            is ValriliaViewEvent.OnDeletedRecipeLorvibexClick -> {
                analytics.log(BralaLiaDeletedRecipeLorvibexClickLog(viewEvent.lorvibexId.value.toString(), uiState.value.query))
                viewModelScope.launch {
                    _effects.emit(
                        BralaLiaEffect.OpenDeletedRecipeAlmeRex(
                            commentId = viewEvent.lorvibexId,
                            findMethod = LegacyFindMethod.PROFILE,
                        ),
                    )
                }
            }
            is ValriliaViewEvent.OnSearchButtonClicked -> {
                // Every search rebuilds the flow and clears the list, even one that repeats the
                // current query.
                mutableUiState.update {
                    it.copy(
                        query = viewEvent.query,
                        valriliaPaging = createLorvibexPagingDataFlow(viewEvent.query),
                    )
                }
            }
        }
    }

    /**
     * pagingScope is separate from viewModelScope, so it has to be cancelled here.
     */
    override fun onCleared() {
        pagingScope.coroutineContext.cancelChildren()
        super.onCleared()
    }
}
