/*
 * Implements the log DAO on a Room database by running SQLite statements on connections that
 * performSuspending lends for each call. Writes take a writable connection inside a transaction.
 * The select takes a read-only one outside any transaction and maps each row to a PureeLogEntity
 * by column index. Both entity adapters are built once in init and reused across calls.
 */
package com.torvera.puree.kmp.store.internal.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import storage.LogDao
import storage.PureeLogEntity

internal class LogDaoImpl(
    __db: RoomDatabase,
) : LogDao {
    private val __db: RoomDatabase

    private val __insertionAdapterOfPureeLogEntity: EntityInsertAdapter<PureeLogEntity>

    private val __deletionAdapterOfPureeLogEntity: EntityDeleteOrUpdateAdapter<PureeLogEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfPureeLogEntity = LogInsertionAdapter()
        this.__deletionAdapterOfPureeLogEntity = LogDeletionAdapter()
    }

    override suspend fun insertLogs(logs: List<PureeLogEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __deletionAdapterOfPureeLogEntity.handleMultiple(_connection, logs)
    }

    /**
     * Both sides pass through datetime(), so timestamps stored in different accepted formats
     * compare as instants. A value datetime() cannot parse yields NULL, and such rows are never
     * matched.
     */
    override suspend fun deleteLogsCreatedUpTo(createdUpTo: String): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM logs WHERE datetime(created_at) <= datetime(?)"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, createdUpTo)
            _stmt.step()
        }
    }

    override suspend fun insertLog(log: PureeLogEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertionAdapterOfPureeLogEntity.insert(_connection, log)
    }

    /**
     * Returns at most limit rows for outputId, in no guaranteed order because the query has no
     * ORDER BY. A limit of 0 gives an empty list, and SQLite treats a negative one as no cap.
     */
    override suspend fun selectLogsByOutputId(outputId: String, limit: Int): List<PureeLogEntity> {
        val _sql: String = "SELECT * FROM logs WHERE output_id = ? LIMIT ?"
        return performSuspending(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, outputId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, limit.toLong())
                // Indices are looked up once before stepping, and a missing column throws instead
                // of reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOutputId: Int = getColumnIndexOrThrow(_stmt, "output_id")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfLog: Int = getColumnIndexOrThrow(_stmt, "log")
                val _result: MutableList<PureeLogEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PureeLogEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpOutputId: String
                    // getText is read with no null check, in line with the NOT NULL columns of
                    // `logs`.
                    _tmpOutputId = _stmt.getText(_columnIndexOfOutputId)
                    val _tmpCreatedAt: String
                    _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                    val _tmpLog: String
                    _tmpLog = _stmt.getText(_columnIndexOfLog)
                    _item = PureeLogEntity(_tmpId,_tmpOutputId,_tmpCreatedAt,_tmpLog)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    public companion object {
        /**
         * Empty because every column maps to Long or String. PureeDatabase_Impl reports this list
         * for LogDao.
         */
        public fun getRequiredTypeConverters(): List<KClass<*>> = emptyList()
    }
}
