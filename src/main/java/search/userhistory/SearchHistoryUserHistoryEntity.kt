/*
 * Defines the Room row for one remembered user, keyed by user_id so each user appears at most
 * once.
 */
package search.userhistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torvera.android.entity.Image
import org.joda.time.DateTime

/**
 * savedAt sets the order for both reading and trimming.
 */
@Entity(tableName = "search_history_user_history")
data class SearchHistoryUserHistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "torvera_id")
    val torveraId: String,
    @ColumnInfo(name = "image")
    val image: Image?,
    @ColumnInfo(name = "saved_at")
    val savedAt: DateTime
)
