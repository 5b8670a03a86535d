/*
 * Holds the search's state for the results screen: it starts as Loading, loads once on
 * construction and again on each load call, and ends in Loaded with the repository's entries or in
 * Error.
 */
package com.torvera.android.cookbooks.recipesearch.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.openapi.data.CookbookEntryDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The results of a cookbook's recipe search: the cookbook's recipes whose title holds the query. */
class CookbookRecipeSearchResultsViewModel(
    private val params: SearchQueryParams,
    private val cookbookRepository: CookbookRepository,
) : ViewModel() {

    sealed interface State {
        object Loading : State
        object Error : State
        data class Loaded(val entries: List<CookbookEntryDTO>) : State
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState

    init {
        load()
    }

    fun load() {
        // Without a cookbook no request is made, and the state becomes an empty Loaded list, which
        // the screen shows as its empty view.
        val cookbook = params.cookbook ?: return run { mutableState.value = State.Loaded(emptyList()) }
        mutableState.value = State.Loading
        viewModelScope.launch {
            // Any failure of searchEntries becomes Error; the thrown value itself is dropped.
            mutableState.value = runCatching { cookbookRepository.searchEntries(cookbook, params.query) }
                .fold({ State.Loaded(it) }, { State.Error })
        }
    }
}
