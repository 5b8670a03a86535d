/*
 * Declares the Room data access contract for the search filter history table. It covers a live
 * substring search over the 10 newest entries, lookup and delete by exact query, replacing
 * inserts, and pruning down to the 10 most recent rows.
 */
package search.filterhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchFilterHistoryDao {

    /**
     * Matches rows whose query contains the argument anywhere. An empty argument becomes '%%',
     * which matches every row, newest first.
     */
    @Query("SELECT * from search_filter_histories where query like '%'||:query||'%' ORDER BY last_queried_at DESC LIMIT 10")
    fun observeSearchFilters(query: String): Flow<List<SearchFilterHistoryEntity>>

    @Query("DELETE FROM search_filter_histories WHERE `query` = :queryToDelete")
    suspend fun deleteSearchFilter(queryToDelete: String)

    @Query("SELECT * FROM search_filter_histories WHERE `query` = :query LIMIT 1")
    suspend fun findSearchFilter(query: String): SearchFilterHistoryEntity?

    // Keeps only the 10 most recently queried entries
    @Query("DELETE FROM search_filter_histories WHERE query NOT IN (SELECT query FROM search_filter_histories ORDER BY last_queried_at DESC LIMIT 10)")
    suspend fun deleteOldSearchFilters()

    /**
     * REPLACE overwrites any row with the same query primary key, so this acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertSearchFilter(pastQueryEntity: SearchFilterHistoryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchFilters(pastQueryEntity: List<SearchFilterHistoryEntity>)
}
