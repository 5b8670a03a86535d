/*
 * Declares the Room operations on the recently searched users table: upsert one row, read the
 * newest rows by saved_at, and prune the older rows.
 */
package search.userhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchHistoryUserHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SearchHistoryUserHistoryEntity)

    @Query("SELECT * FROM search_history_user_history ORDER BY saved_at DESC LIMIT :maxCount")
    fun getRecent(maxCount: Int): List<SearchHistoryUserHistoryEntity>

    /**
     * Keeps only the maxSize newest rows by saved_at, so a maxSize of 0 empties the table.
     */
    @Query("DELETE FROM search_history_user_history WHERE user_id NOT IN " +
        "(SELECT user_id FROM search_history_user_history ORDER BY saved_at DESC LIMIT :maxSize)")
    suspend fun trim(maxSize: Int)
}
