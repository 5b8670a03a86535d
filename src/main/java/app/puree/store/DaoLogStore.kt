package app.puree.store

import app.datetime.DateTime
import app.puree.converter.LogConverter
import app.puree.db.LogDao
import app.puree.db.LogEntity
import app.puree.log.BufferedLog

class DaoLogStore(private val dao: LogDao) : LogStore {
    override suspend fun deleteExpired(
        outputId: String,
        now: DateTime,
        age: Long
    ) {
        // The cutoff is now minus age, in the same string form that insert uses for createdAt.
        dao.deleteOlderThan(now.minus(age).toString())
    }

    override suspend fun insert(outputId: String, bufferedLog: BufferedLog) {
        // createdAt and the log are stored as strings. getLogs parses them back, so both must
        // round-trip.
        dao.insert(
            LogEntity(
                outputId = outputId,
                createdAt = bufferedLog.createdAt.toString(),
                log = bufferedLog.log.toString()
            )
        )
    }

    // Removes the given logs from the database, matched by their ids.
    override suspend fun insertAll(outputId: String, bufferedLogs: List<BufferedLog>) {
        dao.delete(bufferedLogs.map { bufferedLog ->
            LogEntity(
                id = bufferedLog.id
            )
        })
    }

    override suspend fun getLogs(
        outputId: String,
        maxCount: Int
    ): List<BufferedLog> {
        return dao.getLogs(outputId, maxCount).map { logEntity ->
            BufferedLog(
                id = logEntity.id,
                createdAt = DateTime.parse(logEntity.createdAt),
                log = LogConverter.toLog(logEntity.log)
            )
        }
    }
}
