/*
 * Room entity for one history row, keyed by query text, so each query is stored once with its last
 * use time.
 */
package search.filterhistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.joda.time.DateTime

@Entity(
    tableName = "search_filter_histories",
    primaryKeys = ["query"],
)
data class SearchFilterHistoryEntity(
    @ColumnInfo(name = "query") val query: String,
    @ColumnInfo(name = "last_queried_at") val queriedAt: DateTime,
)
