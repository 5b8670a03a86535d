/*
 * Stores buffered logs through a DAO by turning each BufferedLog into a PureeLogEntity row and
 * back again. Times and log bodies are kept as strings.
 */
package app.puree.store

import org.joda.time.DateTime
import app.puree.converter.LogConverter
import app.puree.log.BufferedLog
import storage.LogDao
import storage.PureeLogEntity

class DaoLogStore(private val dao: LogDao) : LogStore {
    override suspend fun deleteExpired(
        outputId: String,
        now: DateTime,
        age: Long
    ) {
        // The cutoff is now minus age in milliseconds. For example, now at 12:00:00 with age 60000
        // gives 11:59:00, which is passed to the DAO in its string form.
        dao.deleteLogsCreatedUpTo(now.minus(age).toString())
    }

    override suspend fun insert(outputId: String, bufferedLog: BufferedLog) {
        dao.insertLog(
            PureeLogEntity(
                outputId = outputId,
                createdAt = bufferedLog.createdAt.toString(),
                log = bufferedLog.log.toString()
            )
        )
    }

    // Removes the given logs from the database, matched by their ids.
    override suspend fun insertAll(outputId: String, bufferedLogs: List<BufferedLog>) {
        dao.insertLogs(bufferedLogs.map { bufferedLog ->
            PureeLogEntity(
                id = bufferedLog.id
            )
        })
    }

    override suspend fun getLogs(
        outputId: String,
        maxCount: Int
    ): List<BufferedLog> {
        // createdAt is written with toString so that DateTime.parse here can read it back.
        // Changing either format breaks this round trip.
        return dao.selectLogsByOutputId(outputId, maxCount).map { logEntity ->
            BufferedLog(
                id = logEntity.id,
                createdAt = DateTime.parse(logEntity.createdAt),
                log = LogConverter.toLog(logEntity.log)
            )
        }
    }
}
