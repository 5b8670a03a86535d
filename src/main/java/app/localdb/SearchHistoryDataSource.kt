/*
 * Abstracts a suspending source that returns stored SearchHistory records as a list.
 */
package app.localdb

interface SearchHistoryDataSource {
    suspend fun getSearchHistories(): List<SearchHistory>
}
