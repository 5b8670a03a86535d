/*
 * Builds the suggestion list for a cookbook search bar and turns the user's picks into navigation
 * events. Every query change goes through load, which cancels the previous load job, publishes
 * Loading, then publishes one Success list with matching past queries first and recipe titles
 * after. Submits and suggestion taps store the query, trim the history and only then send
 * NavigateToSearch. A confirmed DeleteHistory removes the query and reloads for the bar's input.
 * The hint switches to the cookbook's name once it loads.
 */
package searchsuggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search6.PastQueryDao
import app.search6.PastQueryEntity
import com.torvera.android.cookbooks.R
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.Result
import com.torvera.android.entity.SearchSuggestion
import com.torvera.android.entity.SuggestionType
import com.torvera.android.entity.Text
import com.torvera.android.entity.cookbooks.CookbookRecipeSearchSuggestionItem
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import searchstate.SearchAction
import searchstate.SearchEvent

/** The suggestions for what the search bar holds. */
data class CookbookRecipeSearchSuggestions(val suggestions: List<CookbookRecipeSearchSuggestionItem>)

/**
 * A cookbook's recipe search: for the query typed, the past queries that hold it (the local search history, the
 * latest ones while the bar is empty) and then the titles of the cookbook's recipes that match it (the API); a query
 * submitted or picked is kept in the history and goes to the results; a past query is deleted once the user confirms.
 * The hint names the cookbook.
 */
class SearchSuggestionsViewModel(
    private val cookbook: CookbookId?,
    private val pastQueryDao: PastQueryDao,
    private val cookbookRepository: CookbookRepository,
) : ViewModel() {

    /**
     * load resets this to Loading before each fetch, so the screen sees Loading between two
     * queries' results.
     */
    private val result = MutableStateFlow<Result<CookbookRecipeSearchSuggestions>>(Result.Loading)
    /**
     * Buffered, so events queue until the screen collects them; receiveAsFlow hands each event to
     * one collector once.
     */
    private val events = Channel<SearchEvent>(Channel.BUFFERED)
    private val hint = MutableStateFlow(Text.resource(R.string.cookbook_recipe_search_hint))
    /**
     * Kept so that a newer query cancels the older load before that load writes its result.
     */
    private var loading: Job? = null

    init {
        load("")
        if (cookbook != null) {
            viewModelScope.launch {
                // A failed name lookup leaves the generic hint; runCatching keeps the exception
                // out of viewModelScope.
                runCatching { cookbookRepository.getCookbook(cookbook).name }
                    .onSuccess { hint.value = Text.resource(R.string.cookbook_recipe_search_hint_named, it) }
            }
        }
    }

    fun resultFlow(): Flow<Result<CookbookRecipeSearchSuggestions>> = result

    fun eventFlow(): Flow<SearchEvent> = events.receiveAsFlow()

    fun hintFlow(): Flow<Text> = hint

    fun dispatch(action: SearchAction) {
        // A typed submit uses position -1; a clicked row gets RECIPE_SEARCH_HISTORY when it is
        // historical and RECIPE_SEARCH_AUTOCOMPLETE otherwise.
        when (action) {
            is SearchAction.QueryChanged -> load(action.query)
            is SearchAction.Submit -> submit(action.query, FindMethod.RECIPE_SEARCH_TYPED_QUERY, -1)
            is SearchAction.SuggestionClicked -> submit(
                action.item.suggestion.query,
                if (action.item.suggestion.type == SuggestionType.HISTORICAL) FindMethod.RECIPE_SEARCH_HISTORY
                else FindMethod.RECIPE_SEARCH_AUTOCOMPLETE,
                action.position,
            )
            is SearchAction.SuggestionLongClicked -> if (action.item.suggestion.type == SuggestionType.HISTORICAL) {
                // Only history rows can be deleted; the bar's input travels with the dialog so
                // DeleteHistory can reload for it.
                events.trySend(SearchEvent.ShowDeleteDialog(action.item.searchBarInput, action.item.suggestion.query, action.position))
            }
            is SearchAction.DeleteHistory -> viewModelScope.launch {
                // The delete finishes before the reload, so the new list no longer holds the
                // query.
                pastQueryDao.deleteByQuery(action.queryToDelete)
                load(action.searchBarInput)
            }
        }
    }

    private fun load(query: String) {
        loading?.cancel()
        result.value = Result.Loading
        loading = viewModelScope.launch {
            // Empty input lists the HISTORY_SIZE most recent queries; otherwise the DAO's matches
            // for the input.
            val history = (if (query.isEmpty()) pastQueryDao.findRecent(HISTORY_SIZE) else pastQueryDao.searchByQuery(query))
                .map { it.query }
            // Titles are fetched only for non-empty input and a known cookbook; a failed fetch
            // leaves just the history.
            val titles = if (query.isEmpty() || cookbook == null) emptyList() else runCatching {
                cookbookRepository.searchEntries(cookbook, query).mapNotNull { it.recipe?.title }
            }.getOrDefault(emptyList())
            ensureActive() // runCatching also caught the cancel of a load that a newer query replaced: it writes nothing
            // E.g. history ["Curry"] with titles ["curry", "Soup", "Soup"] gives recipes ["Soup"]:
            // duplicates go, and so does any title equal to a history entry ignoring case.
            val recipes = titles.distinct().filter { title -> history.none { it.equals(title, ignoreCase = true) } }
            result.value = Result.Success(
                CookbookRecipeSearchSuggestions(
                    history.map { item(it, SuggestionType.HISTORICAL, query) } +
                        recipes.map { item(it, SuggestionType.AUTOCOMPLETE, query) }
                )
            )
        }
    }

    /**
     * emphasizeChars is set only when the bar holds text.
     */
    private fun item(suggestion: String, type: SuggestionType, searchBarInput: String) =
        CookbookRecipeSearchSuggestionItem.SearchQueryItem(
            SearchSuggestion(suggestion, type, type.type), searchBarInput, emphasizeChars = searchBarInput.isNotEmpty()
        )

    private fun submit(query: String, findMethod: FindMethod, position: Int) {
        viewModelScope.launch {
            // The query is inserted before trimOldQueries runs, and the navigation event goes out
            // only after both writes.
            pastQueryDao.insert(PastQueryEntity(query, DateTime.now()))
            pastQueryDao.trimOldQueries()
            events.send(SearchEvent.NavigateToSearch(SearchQueryParams(query = query, findMethod = findMethod, suggestionPosition = position)))
        }
    }

    private companion object {
        const val HISTORY_SIZE = 10
    }
}
