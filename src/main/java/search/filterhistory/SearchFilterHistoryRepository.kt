/*
 * Turns user keywords into history rows and exposes them as domain objects. Each add trims the
 * keyword, looks it up, and upserts it with the current time. It then prunes the table to the 10
 * newest rows, so the stored history never grows beyond that. Reads map the DAO's live entity list
 * to SearchFilterHistory values.
 */
package search.filterhistory

import com.torvera.android.entity.search.filterhistory.SearchFilterHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

class SearchFilterHistoryRepository(private val dao: SearchFilterHistoryDao) {
    suspend fun addOrUpdateSearchFilter(keyword: String) {
        val now = DateTime.now()

        // Trimming keeps "pasta " and "pasta" as the same primary key.
        val formattedKeyword = keyword.trim()

        // Either branch yields an entity with the trimmed keyword and the current time.
        val updatedEntity = dao.findSearchFilter(formattedKeyword)?.copy(
            query = formattedKeyword,
            queriedAt = now
        ) ?: SearchFilterHistoryEntity(
            query = formattedKeyword,
            queriedAt = now
        )
        dao.upsertSearchFilter(updatedEntity)
        // Pruning runs after the upsert, so the just-touched keyword counts as newest and is never
        // the one removed.
        dao.deleteOldSearchFilters()
    }

    suspend fun addOrUpdateSearchFilterList(keywords: List<String>) {
        // Every keyword in the batch gets the same timestamp, so they tie with each other in the
        // newest-first order.
        val now = DateTime.now()
        val formattedKeywords = keywords.map { keyword -> keyword.trim() }

        // The map lambda may call the suspend lookup because List.map is inline. Keywords that
        // become equal after trimming, such as " a" and "a", collapse into one row on insert.
        dao.insertSearchFilters(formattedKeywords.map { keyword ->
            dao.findSearchFilter(keyword).let {
                it?.copy(
                    query = keyword,
                    queriedAt = now
                ) ?: SearchFilterHistoryEntity(
                    query = keyword,
                    queriedAt = now
                )
            }
        })

        dao.deleteOldSearchFilters()
    }

    fun getSearchFilterHistories(query: String): Flow<List<SearchFilterHistory>> {
        // Each table change produces a new list, mapped element by element into domain objects in
        // the same order.
        return dao.observeSearchFilters(query)
            .map { entities ->
                entities.map { entity ->
                    SearchFilterHistory(
                        query = entity.query,
                        queriedAt = entity.queriedAt
                    )
                }
            }
    }

    suspend fun removeSearchFilter(keyword: String) {
        // Trims the keyword the same way as the add methods, so the exact-match delete finds the
        // stored key.
        dao.deleteSearchFilter(keyword.trim())
    }
}
