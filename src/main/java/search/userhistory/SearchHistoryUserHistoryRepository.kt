/*
 * Maps between app User objects and history rows, running DAO calls on an I/O dispatcher; storing
 * a user stamps the current time and then trims the table to ten rows.
 */
package search.userhistory

import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class SearchHistoryUserHistoryRepository constructor(
    private val dao: SearchHistoryUserHistoryDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun get(count: Int): List<User> =
        withContext(ioDispatcher) {
            dao.getRecent(count)
                .map { entity ->
                    User(
                        userId = UserId(entity.userId.toLongOrNull() ?: Long.MIN_VALUE),
                        name = entity.name,
                        torveraId = entity.torveraId,
                        image = entity.image
                    )
                }
        }

    suspend fun store(user: User) {
        withContext(ioDispatcher) {
            dao.insert(
                SearchHistoryUserHistoryEntity(
                    userId = user.userId.value.toString(),
                    name = user.name,
                    torveraId = user.torveraId,
                    image = user.image,
                    savedAt = DateTime.now()
                )
            )
            // Runs after the insert, so the new row counts among the ten kept; storing an eleventh
            // distinct user drops the oldest row.
            dao.trim(10)
        }
    }

    companion object
}
