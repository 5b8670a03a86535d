/*
 * Declares the suspend operations a log store offers: inserting logs for an output, reading them
 * back capped at maxCount, and removing logs older than an age.
 */
package app.puree.store

import org.joda.time.DateTime
import app.puree.log.BufferedLog

interface LogStore {
    suspend fun deleteExpired(outputId: String, now: DateTime, age: Long)
    suspend fun insert(outputId: String, bufferedLog: BufferedLog)
    suspend fun insertAll(outputId: String, bufferedLogs: List<BufferedLog>)

    suspend fun getLogs(outputId: String, maxCount: Int): List<BufferedLog>
}
