/*
 * Defines the Room row for a remembered search query, keyed by its text and stamped with when it
 * was last run.
 */
package app.mylibrary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity(tableName = "my_library_past_query")
data class MyLibraryPastQueryEntity(
    @PrimaryKey @ColumnInfo(name = "query") val query: String,
    @ColumnInfo(name = "last_queried_at") val queriedAt: DateTime
)
