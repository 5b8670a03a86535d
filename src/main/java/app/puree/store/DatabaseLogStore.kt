package app.puree.store

import android.content.Context
import org.joda.time.DateTime
import androidx.room.Room
import app.puree.log.BufferedLog
import com.torvera.puree.kmp.store.internal.db.PureeDatabase

/**
 * Forwards every call unchanged to a DaoLogStore over the given database (the start's, from Koin),
 * or over the database named dbName, opened when constructed.
 */
class DatabaseLogStore internal constructor(database: PureeDatabase) : LogStore {
    constructor(context: Context, dbName: String) : this(Room.databaseBuilder(context, PureeDatabase::class.java, dbName).build())

    private val store = DaoLogStore(database.getLogDao())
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
