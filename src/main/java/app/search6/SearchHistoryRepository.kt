/*
 * Keeps the user's search history, using the remote search API as the source and a local table of
 * past queries as a fallback cache. Reads go through getSearchHistory, which calls
 * getSearchHistoryWithSync. That call may upload local history once; on success it replaces the
 * whole local table with the server's list, and on failure it serves the newest local rows. The
 * local table and the stored send-flag preference are the shared state. Removal methods delete
 * locally first, then ask the API to delete the same queries and return the API outcome as a
 * Result.
 */
package app.search6

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.mapper.SearchHistoryMapper
import app.mapper.SearchSuggestionsMapper
import app.openapi.SearchApi
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.entity.Image
import com.torvera.android.entity.SearchQuerySuggestion
import org.joda.time.DateTime

class SearchHistoryRepository(
    private val searchHistoryMapper: SearchHistoryMapper,
    private val searchKeywordMapper: SearchSuggestionsMapper,
    private val pastQueryDao: PastQueryDao,
    private val searchApi: SearchApi,
    private val localSearchHistoryMapper: LocalSearchHistorySerializer,
    private val preferences: PreferencesStore,
    private val logger: MessageErrorListener
) {

    companion object {
        /**
         * Three rows are read for the fallback and short lists; up to forty are uploaded or named
         * in a clear-all request.
         */
        private const val RECENT_LOCAL_SIZE = 3
        private const val LOCAL_CACHE_SIZE = 40
    }

    /**
     * Local rows carry no image, so fallback entries get an empty Image.
     */
    private fun PastQueryEntity.toSearchHistory() : SearchQuerySuggestion.SearchHistory {
        return SearchQuerySuggestion.SearchHistory(
            suggestedQuery = query,
            image = Image.empty(),
            queriedAt = queriedAt
        )
    }

    suspend fun getRecentLocalSearches(): List<PastQueryEntity> {
        return pastQueryDao.findRecent(RECENT_LOCAL_SIZE)
    }

    /**
     * Goes through the full sync path, so it may call the API; with 10 server entries it returns
     * the first 3.
     */
    suspend fun getLastSearchHistory(): List<SearchQuerySuggestion.SearchHistory> {
        return getSearchHistory().take(RECENT_LOCAL_SIZE)
    }

    suspend fun getRecentLocalSearchesLarge(): List<PastQueryEntity> {
        return pastQueryDao.findRecent(LOCAL_CACHE_SIZE)
    }

    /**
     * Any failure escaping the sync path, such as a local DAO error, is logged and turned into an
     * empty list.
     */
    suspend fun getSearchHistory(): List<SearchQuerySuggestion.SearchHistory> {
        return suspendRunCatching {
            getSearchHistoryWithSync()
        }.onFailure {
            logger.onError(it)
        }.getOrElse {
            listOf()
        }
    }

    suspend fun getSearchHistoryWithSync(): List<SearchQuerySuggestion.SearchHistory> {
        val shouldSendLocalSearchHistory = preferences.customPreference(
            pref = PreferenceKey.ShouldSendLocalSearchHistoryForSync
        )

        val searchHistoryResult = suspendRunCatching {
            // Local history is sent only once, then the flag is cleared
            val localLiteralSearchHistory = if (shouldSendLocalSearchHistory.get()) {
                shouldSendLocalSearchHistory.set(false)

                val localLiteralSearches = getRecentLocalSearchesLarge()

                localSearchHistoryMapper.toJson(localLiteralSearches)
            } else {
                ""
            }

            searchApi.getSearchHistory(localLiteralSearchHistory).result
        }

        searchHistoryResult.onFailure {
            logger.onError(it)
        }

        // Success replaces the cache wholesale, so a server list of 5 leaves exactly those 5 rows;
        // a later failed call then shows the newest 3.
        return if (searchHistoryResult.isSuccess) {
            val searchHistories = searchHistoryResult.getOrThrow()

            //api call for recent searches was successful,
            //so they become our new cache
            pastQueryDao.deleteAll()
            val pastQueryEntities = searchHistories.map {
                PastQueryEntity(
                    query = it.keyword,
                    queriedAt = DateTime(it.occurredAt)
                )
            }
            pastQueryDao.insertAll(pastQueryEntities)

            //Return the results of the api call
            searchHistories.map { searchHistoryMapper.mapToSearchHistory(it) }
        } else {
            //Api call failed, return previously cached results
            getRecentLocalSearches().map {
                it.toSearchHistory()
            }
        }
    }

    suspend fun removeAllSearchHistoryItems(): Result<Unit> {
        // Queries are read before the local wipe, since after deleteAll there would be nothing to
        // send; only the newest 40 are named.
        val queriedSearches = getRecentLocalSearchesLarge()
        val querystrings = queriedSearches.map { it.query }
        // The local wipe happens whether or not the API call below succeeds.
        pastQueryDao.deleteAll()
        return suspendRunCatching {
            val deleteSearchHistoryRequest =
                searchKeywordMapper.toDeleteSearchHistoryRequest(*querystrings.toTypedArray())
            searchApi.deleteSearchHistory(deleteSearchHistoryRequest)
        }
    }

    suspend fun removeSearchHistoryItem(item: PastQueryEntity): Result<Unit> {
        // Local removal is unconditional; only the API failure is captured in the returned Result.
        pastQueryDao.deleteByQuery(item.query)
        return suspendRunCatching {
            val deleteSearchHistoryRequest =
                searchKeywordMapper.toDeleteSearchHistoryRequest(item.query)
            searchApi.deleteSearchHistory(deleteSearchHistoryRequest)
        }
    }
}
