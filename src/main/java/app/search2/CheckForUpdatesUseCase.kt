package app.search2

import app.search6.SearchHistoryRepository
import com.torvera.android.entity.SearchQuerySuggestion

/**
 * Whether the search home is out of date: its recent searches differ from the ones it shows.
 */
class CheckForUpdatesUseCase(
    private val searchHistoryRepository: SearchHistoryRepository,
) {
    suspend fun checkForUpdates(shownHistories: List<SearchQuerySuggestion.SearchHistory>): Boolean =
        searchHistoryRepository.getLastSearchHistory() != shownHistories
}
