/*
 * Implements the search filter history DAO directly on Room's SQLite driver API. Each method
 * prepares a statement and binds arguments. It then steps the statement inside performSuspending,
 * or inside createFlow for the observed query, and closes the statement in a finally block. Reads
 * turn each row's query text and millisecond timestamp into a SearchFilterHistoryEntity through
 * RecipeTypeConverters. Both insert methods share one INSERT OR REPLACE adapter.
 */
package search.filterhistory

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.localdb.RecipeTypeConverters
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import kotlin.reflect.KClass

/**
 * Holds no state beyond the database, a converter instance and the insert adapter, all of which
 * are fixed at construction.
 */
class SearchFilterHistoryDaoImpl(
    private val database: RoomDatabase
) : SearchFilterHistoryDao {
    override suspend fun deleteSearchFilter(queryToDelete: String) {
        // The arguments run this as a write (not read-only) inside a transaction.
        performSuspending(database, false, true) { connection ->
            val _sql: String = "DELETE FROM search_filter_histories WHERE `query` = ?"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                // SQLite argument indexes start at 1.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryToDelete)
                // One step executes the DELETE. If no row has that exact query, nothing changes.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun findSearchFilter(query: String): SearchFilterHistoryEntity? {
        val _sql: String =
            "SELECT * FROM search_filter_histories WHERE `query` = ? LIMIT 1"
        // Runs read-only and outside a transaction. The result of the lambda becomes the return
        // value.
        return performSuspending(database, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, query)
                // Column positions are looked up by name, and the lookup throws if the result set
                // lacks the column.
                val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
                val _columnIndexOfQueriedAt: Int = getColumnIndexOrThrow(_stmt, "last_queried_at")
                val _result: SearchFilterHistoryEntity?
                if (_stmt.step()) {
                    val _tmpQuery: String
                    _tmpQuery = _stmt.getText(_columnIndexOfQuery)
                    val _tmpQueriedAt: DateTime
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfQueriedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfQueriedAt)
                    }
                    val _tmp_1: DateTime? = converters.millisToDateTime(_tmp)
                    // The entity requires a non-null DateTime, so a null converter result fails
                    // loudly instead of building an invalid entity.
                    if (_tmp_1 == null) {
                        throw IllegalStateException("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.")
                    } else {
                        _tmpQueriedAt = _tmp_1
                    }
                    _result = SearchFilterHistoryEntity(_tmpQuery, _tmpQueriedAt)
                } else {
                    // No matching row yields null rather than an exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Keeps only the rows whose query is among the 10 with the newest last_queried_at. With 12
     * rows, the 2 oldest are deleted. With 10 or fewer, nothing is deleted.
     */
    override suspend fun deleteOldSearchFilters() {
        performSuspending(database, false, true) { connection ->
            val _sql: String =
                "DELETE FROM search_filter_histories WHERE query NOT IN (SELECT query FROM search_filter_histories ORDER BY last_queried_at DESC LIMIT 10)"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun insertSearchFilters(pastQueryEntity: List<SearchFilterHistoryEntity>) {
        // Runs in a transaction, so the whole list is written as one unit. A duplicate query later
        // in the list replaces the earlier one.
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, pastQueryEntity)
        }
    }

    override fun observeSearchFilters(query: String): Flow<List<SearchFilterHistoryEntity>> {
        val _sql: String = "SELECT * from search_filter_histories where query like '%'||?||'%' ORDER BY last_queried_at DESC LIMIT 10"
        // createFlow re-runs the query and emits a fresh list whenever the search_filter_histories
        // table changes.
        return createFlow(
            db = database,
            inTransaction = false,
            tableNames = arrayOf("search_filter_histories")
        ) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, query)
                val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
                val _columnIndexOfQueriedAt: Int = getColumnIndexOrThrow(_stmt, "last_queried_at")
                val _result: MutableList<SearchFilterHistoryEntity> = mutableListOf()
                // Reads every matching row, at most 10 because of the LIMIT, keeping the
                // newest-first order.
                while (_stmt.step()) {
                    val _item: SearchFilterHistoryEntity
                    val _tmpQuery: String
                    _tmpQuery = _stmt.getText(_columnIndexOfQuery)
                    val _tmpQueriedAt: DateTime
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfQueriedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfQueriedAt)
                    }
                    val _tmp_1: DateTime? = converters.millisToDateTime(_tmp)
                    if (_tmp_1 == null) {
                        // A null timestamp aborts the whole emission, as in findSearchFilter.
                        throw IllegalStateException("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.")
                    } else {
                        _tmpQueriedAt = _tmp_1
                    }
                    _item = SearchFilterHistoryEntity(_tmpQuery, _tmpQueriedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The shared adapter uses INSERT OR REPLACE, so an existing row with the same query is
     * overwritten.
     */
    override suspend fun upsertSearchFilter(pastQueryEntity: SearchFilterHistoryEntity) {
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, pastQueryEntity)
        }
    }

    private val converters: RecipeTypeConverters = RecipeTypeConverters()

    /**
     * Used by both insert methods. It binds query to the first placeholder and the converted
     * timestamp to the second.
     */
    private val insertAdapter: EntityInsertAdapter<SearchFilterHistoryEntity> =
        object : EntityInsertAdapter<SearchFilterHistoryEntity>() {
            override protected fun createQuery(): String =
                    "INSERT OR REPLACE INTO `search_filter_histories` (`query`,`last_queried_at`) VALUES (?,?)"

            override protected fun bind(statement: SQLiteStatement, entity: SearchFilterHistoryEntity) {
                var _argIndex: Int = 1
                statement.bindText(_argIndex, entity.query)
                _argIndex = 2
                val _tmp: Long? = converters.dateTimeToMillis(entity.queriedAt)
                // A null millisecond value is stored as SQL NULL, which the read paths later
                // reject.
                if (_tmp == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindLong(_argIndex, _tmp)
                }
            }
        }

    companion object {
        /**
         * Reports no migration classes for this DAO.
         */
        fun getMigrations(): List<KClass<*>> {
            return emptyList()
        }
    }
}
