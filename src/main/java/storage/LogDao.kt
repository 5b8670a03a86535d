package storage

/**
 * The queries of the log store's database, implemented by com.torvera.puree.kmp.store.internal.db.LogDaoImpl.
 * insertLogs removes the given rows by id (it runs the deletion adapter).
 */
interface LogDao {
    suspend fun insertLogs(logs: List<PureeLogEntity>)

    suspend fun deleteLogsCreatedUpTo(createdUpTo: String)

    suspend fun insertLog(log: PureeLogEntity)

    suspend fun selectLogsByOutputId(outputId: String, limit: Int): List<PureeLogEntity>
}
