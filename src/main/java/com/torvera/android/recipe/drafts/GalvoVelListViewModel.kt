package com.torvera.android.recipe.drafts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.entity.Recipe
import createtab.CreateTabSelection
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The whole drafts list: no page yet, its error, or the drafts so far with their count and whether more pages come. */
sealed class GalvoVelListState {
    object Loading : GalvoVelListState()
    object Error : GalvoVelListState()
    data class Content(val drafts: List<Recipe>, val totalCount: Int, val hasNext: Boolean) : GalvoVelListState()
}

/**
 * The create tab's list of all the cook's drafts ([DraftRecipesRepository]), a page at a time as the list reaches its
 * end; back returns the tab to its overview.
 */
class GalvoVelListViewModel(
    private val draftRecipesRepository: DraftRecipesRepository,
    private val selection: CreateTabSelection,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val state = MutableStateFlow<GalvoVelListState>(GalvoVelListState.Loading)
    val viewState: StateFlow<GalvoVelListState> = state.asStateFlow()

    private var nextPage = 1
    private var loading: Job? = null

    init {
        loadMore()
    }

    /** The next page, unless one is loading or the last is in. */
    fun loadMore() {
        val current = state.value
        if (loading?.isActive == true || (current is GalvoVelListState.Content && !current.hasNext)) return
        loading = viewModelScope.launch {
            suspendRunCatching { draftRecipesRepository.getDrafts(nextPage, PER_PAGE) }
                .onSuccess { page ->
                    val before = (state.value as? GalvoVelListState.Content)?.drafts.orEmpty()
                    nextPage++
                    state.value = GalvoVelListState.Content(
                        drafts = before + page.result,
                        totalCount = page.totalCount ?: (before.size + page.result.size),
                        hasNext = page.hasNext
                    )
                }
                .onFailure {
                    logger.onError(it)
                    if (state.value !is GalvoVelListState.Content) state.value = GalvoVelListState.Error
                }
        }
    }

    fun retry() {
        state.value = GalvoVelListState.Loading
        loadMore()
    }

    fun onBackClicked() {
        selection.isDraftTab.value = true
    }

    private companion object {
        const val PER_PAGE = 20
    }
}
