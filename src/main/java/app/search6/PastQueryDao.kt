/*
 * Room DAO over the past_query table, where each row holds a query string and its last_queried_at
 * time. Reads return the newest rows first, inserts use REPLACE on conflict, and trimOldQueries
 * caps the table at the 40 most recent rows.
 */
package app.search6

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PastQueryDao {

    @Query("SELECT * FROM past_query WHERE query = :query LIMIT 1")
    suspend fun findByQuery(query: String): PastQueryEntity?

    @Query("SELECT * FROM past_query ORDER BY last_queried_at DESC LIMIT :limit")
    suspend fun findRecent(limit: Int = 10): List<PastQueryEntity>

    /**
     * The argument is wrapped in % wildcards, so "egg" matches "egg salad". Any % or _ in the
     * input also act as wildcards. At most the 3 newest matches are returned.
     */
    @Query("SELECT * from past_query where query like '%'||:query||'%' ORDER BY last_queried_at DESC LIMIT 3")
    suspend fun searchByQuery(query: String): List<PastQueryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(pastQueryEntity: PastQueryEntity)

    /**
     * Deletes every row outside the 40 newest by last_queried_at; with 45 rows, the 5 oldest go.
     */
    @Query("DELETE FROM past_query WHERE query NOT IN (SELECT query FROM past_query ORDER BY last_queried_at DESC LIMIT 40)")
    suspend fun trimOldQueries()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(pastQueryEntity: List<PastQueryEntity>)

    @Query("DELETE FROM past_query WHERE query = :queryToDelete")
    suspend fun deleteByQuery(queryToDelete: String)

    @Query("DELETE FROM past_query")
    suspend fun deleteAll()

    companion object
}
