/*
 * Declares Room access to the past-query table, whose rows are ordered by last_queried_at so that
 * reads and trimming both favour the newest entries.
 */
package app.mylibrary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PastQueryDao {
    /**
     * Returns the newest rows first; with the default limit of 40, the result matches the rows
     * that clearAll keeps.
     */
    @Query("SELECT * FROM my_library_past_query ORDER BY last_queried_at DESC LIMIT :limit")
    suspend fun getAll(limit: Int = 40): List<MyLibraryPastQueryEntity>

    @Query("SELECT * FROM my_library_past_query WHERE query = :query LIMIT 1")
    suspend fun findByQuery(query: String): MyLibraryPastQueryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(pastQueryEntity: MyLibraryPastQueryEntity): Unit

    /**
     * Matches the text exactly, and query is the primary key, so at most one row is removed.
     */
    @Query("DELETE FROM my_library_past_query WHERE query = :queryToDelete")
    suspend fun deletePastQuery(queryToDelete: String): Unit

    // Keeps only the 40 most recent queries.
    @Query("DELETE FROM my_library_past_query WHERE query NOT IN (SELECT query FROM my_library_past_query ORDER BY last_queried_at DESC LIMIT 40)")
    suspend fun clearAll(): Unit

    companion object
}
