/*
 * Builds the suggestion list for the search bar from remote keyword suggestions, locally stored
 * past queries, matching users and author history, and keeps the local past-query store up to
 * date. getSuggestions runs three lookups at once on the IO dispatcher, then buildSearchItems
 * joins their results into one ordered list. A blank query swaps the remote keyword lookup for
 * stored history and adds author history. addOrUpdateQuery normalizes each query before storing it
 * and trims the store afterwards, while deleteStoredQuery removes a query locally before asking
 * the server to delete it.
 */
package app.search6

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.mapper.SearchSuggestionsMapper
import app.openapi.SearchApi
import app.repository.user.UserRepository
import com.torvera.android.entity.SearchSuggestion
import com.torvera.android.entity.SuggestionType
import com.torvera.android.entity.SuggestionsResult
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.entity.search.SearchSuggestionItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import search.userhistory.SearchHistoryUserHistoryRepository
import java.util.Locale

class SearchSuggestionsRepository(
    private val searchApi: SearchApi,
    private val searchKeywordMapper: SearchSuggestionsMapper,
    private val userRepository: UserRepository,
    private val pastQueryDao: PastQueryDao,
    private val logger: MessageErrorListener,
    private val searchHistoryUserHistoryRepository: SearchHistoryUserHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Merge remote suggestions with stored past queries,
     * preferring locally stored HISTORICAL entries (set as suggestions first)
     */
    private fun mergeHistory(
        result: SuggestionsResult,
        pastQueries: List<PastQueryEntity>,
    ): SuggestionsResult {
        // Past queries go first, and any remote suggestion whose query exactly equals a past query
        // is dropped, so each query appears once. Example: past ["pasta"] and remote ["pasta",
        // "pasta salad"] give ["pasta" as HISTORICAL, "pasta salad"].
        val merged = pastQueries.map {
            SearchSuggestion(
                query = it.query,
                type = SuggestionType.HISTORICAL,
                originalType = SuggestionType.HISTORICAL.type
            )
        } + result.suggestions.filter { suggestion ->
            suggestion.query !in pastQueries.map { it.query }
        }
        // copy keeps the remote result's ingredients and searchBarInput.
        return result.copy(suggestions = merged)
    }

    private suspend fun getHistoricalSuggestions(): SuggestionsResult {
        // getStoredQueries returns an empty list on failure, so a broken history store yields no
        // history rows rather than an exception.
        val historyItems = getStoredQueries().map {
            SearchSuggestion(it.query, SuggestionType.HISTORICAL, SuggestionType.HISTORICAL.type)
        }
        // With no ingredients and no search bar input, shouldEmphasize in getSuggestions is always
        // false for this result.
        return SuggestionsResult(
            suggestions = historyItems,
            ingredients = emptyList(),
            searchBarInput = ""
        )
    }

    private suspend fun getRecipeSearchKeywords(query: String) =
        searchKeywordMapper.toSuggestionsResult(
            searchApi.getSearchKeywords(query),
            query
        )

    suspend fun getSearchBarPlaceholderSuggestions(): List<String> =
        searchApi.getSearchBarPlaceholderSuggestions().result.map { it.placeholder }

    suspend fun getSuggestions(
        query: String,
        isEmphasizeEnabled: Boolean,
    ): List<SearchSuggestionItem> = withContext(ioDispatcher) {

        // All three async blocks are children of the withContext scope, so an uncaught failure in
        // one, such as from the remote keyword or user lookup, cancels the others and is thrown
        // from getSuggestions.
        val suggestionsDeferred = async {
            if (query.isBlank()) {
                getHistoricalSuggestions()
            } else {
                val fetched = getRecipeSearchKeywords(query)
                // Rows from the DAO are narrowed with containsWordPrefix, so only past queries
                // that match the typed text at a word prefix are merged.
                val localHistory = pastQueryDao.searchByQuery(query)
                    .filter { with(WordPrefixSearch) { it.query.containsWordPrefix(query) } }
                mergeHistory(fetched, localHistory)
            }
        }

        val userSuggestionsDeferred = async {
            // Runs for blank queries too, and asks for at most three users from the first page.
            userRepository.findUsers(query, page = 1, perPage = 3).result
        }

        val userHistoryDeferred = async {
            if (query.isBlank()) {
                // Author history is loaded only when the query is blank; otherwise this section is
                // empty.
                searchHistoryUserHistoryRepository.get(8).map {
                    SearchSuggestionItem.SuggestedAuthorHistoryItem(it)
                }
            } else {
                emptyList()
            }
        }

        // A Deferred returns the same value on each await, so awaiting it here and again below
        // fetches only once.
        val shouldEmphasize = isEmphasizeEnabled && suggestionsDeferred.await().searchBarInput.isNotEmpty()

        return@withContext buildSearchItems(
            result = suggestionsDeferred.await(),
            userResult = userSuggestionsDeferred.await(),
            shouldEmphasize = shouldEmphasize,
            userHistoryItems = userHistoryDeferred.await()
        )
    }

    /**
     * Builds sections in the exact order:
     *   Ingredients, Recipe suggestions, Suggested users, Suggested users history, See all authors
     */
    private fun buildSearchItems(
        result: SuggestionsResult,
        userResult: List<UserWithRelationship>,
        userHistoryItems:List<SearchSuggestionItem.SuggestedAuthorHistoryItem>,
        shouldEmphasize: Boolean,
    ): List<SearchSuggestionItem> {

        val ingredientItems = result.ingredients.map {
            SearchSuggestionItem.IngredientItem(
                ingredient = it,
                searchBarInput = result.searchBarInput
            )
        }

        val querySuggestionItems = result.suggestions.map {
            SearchSuggestionItem.SearchQueryItem(
                suggestion = it,
                searchBarInput = result.searchBarInput,
                emphasizeChars = shouldEmphasize
            )
        }

        val suggestUserItems = userResult.map {
            SearchSuggestionItem.SuggestedAuthorItem(
                user = it.user,
                searchBarInput = result.searchBarInput,
            )
        }

        return buildList {
            addAll(ingredientItems)
            addAll(querySuggestionItems)
            addAll(suggestUserItems)
            addAll(userHistoryItems)
            // This item is always added last, so the returned list is never empty.
            add(SearchSuggestionItem.SearchUsersItem(result.searchBarInput))
        }
    }

    suspend fun addOrUpdateQuery(query: String) {
        // Trimming and lowercasing make " Pasta " and "pasta" the same stored entry.
        val normalized = query.trim().lowercase(Locale.getDefault())
        if (normalized.isBlank()) return

        val now = DateTime.now()
        val existing = pastQueryDao.findByQuery(normalized)

        // An existing row is reused with a fresh timestamp; only an unseen query creates a new
        // entity.
        val updated = existing?.copy(
            query = normalized,
            queriedAt = now,
        ) ?: PastQueryEntity(
            query = normalized,
            queriedAt = now,
        )

        pastQueryDao.insert(updated)
        // Trimming runs after the insert, so the new query counts toward what is kept.
        pastQueryDao.trimOldQueries()
    }

    suspend fun deleteStoredQuery(query: String): Result<Unit> {
        // The local delete sits outside suspendRunCatching, so its exceptions are thrown, while
        // only a failed server call comes back as a failed Result.
        pastQueryDao.deleteByQuery(query)
        return suspendRunCatching {
            searchApi.deleteSearchHistory(searchKeywordMapper.toDeleteSearchHistoryRequest(query))
        }
    }

    /**
     * DAO errors are logged and turned into an empty list, so callers never see them.
     */
    suspend fun getStoredQueries(): List<PastQueryEntity> = suspendRunCatching {
        pastQueryDao.findRecent()
    }.getOrElse {
        logger.onError(it)
        emptyList()
    }
}
