package app.puree.store

import android.content.Context
import org.joda.time.DateTime
import androidx.room.Room
import app.puree.log.BufferedLog
import com.torvera.puree.kmp.store.internal.db.PureeDatabase

/**
 * Opens the database named dbName when constructed and forwards every call unchanged to a
 * DaoLogStore.
 */
class DatabaseLogStore(context: Context, dbName: String) : LogStore {

    private val store = DaoLogStore(Room.databaseBuilder(context, PureeDatabase::class.java, dbName).build().getLogDao())
    override suspend fun deleteExpired(outputId: String, now: DateTime, age: Long) {
        store.deleteExpired(outputId, now, age)
    }

    override suspend fun insert(outputId: String, bufferedLog: BufferedLog) {
        store.insert(outputId, bufferedLog)
    }

    override suspend fun insertAll(outputId: String, bufferedLogs: List<BufferedLog>) {
        store.insertAll(outputId, bufferedLogs)
    }

    override suspend fun getLogs(outputId: String, maxCount: Int): List<BufferedLog> {
        return store.getLogs(outputId, maxCount)
    }
}
