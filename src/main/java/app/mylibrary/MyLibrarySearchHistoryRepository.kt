/*
 * Keeps the library search history in a local store through PastQueryDao and turns the stored
 * entities into MyLibrarySearchHistory values. Queries are trimmed before lookup and insert. Reads
 * log any failure and return an empty list.
 */
package app.mylibrary

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory
import org.joda.time.DateTime

class MyLibrarySearchHistoryRepository(
    private val pastQueryDao: PastQueryDao,
    private val logger: MessageErrorListener,
) {

    suspend fun addOrUpdateQuery(query: String) {
        val currentTime = DateTime.now()

        // Trimming makes " soup " and "soup" look up and store the same entry.
        val trimmedQuery = query.trim()

        // A found entity keeps its other fields through copy and only gets the new time; otherwise
        // a fresh entity is built below.
        val pastQuery = pastQueryDao.findByQuery(trimmedQuery)
            ?.copy(
                query = trimmedQuery,
                queriedAt = currentTime,
            )

        pastQueryDao.insert(pastQuery ?: MyLibraryPastQueryEntity(trimmedQuery, currentTime))

        pastQueryDao.clearAll()
    }

    suspend fun getSearchHistory(): List<MyLibrarySearchHistory> {
        // Failures while loading or mapping go to the logger instead of propagating.
        return suspendRunCatching {
            pastQueryDao.getAll().map { pastQueryEntity ->
                MyLibrarySearchHistory(
                    query = pastQueryEntity.query,
                    queriedAt = pastQueryEntity.queriedAt,
                )
            }
        }.onFailure {
            logger.onError(it)
        }.getOrDefault(emptyList())
    }

    suspend fun removeSearchHistory(item: MyLibrarySearchHistory) {
        // Deletion matches on the query text alone, so the item's queriedAt plays no part.
        pastQueryDao.deletePastQuery(item.query)
    }
}
