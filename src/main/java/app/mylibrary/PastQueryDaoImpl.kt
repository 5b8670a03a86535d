/*
 * Implements the past-query DAO by running SQL directly on Room connections. Each public method
 * wraps a private execute helper in performSuspending: reads pass read-only with no transaction,
 * and writes pass not read-only inside a transaction. Each helper prepares a statement, binds its
 * arguments from index 1, steps it and closes it in finally. Timestamps are stored as Long values
 * and pass through RecipeTypeConverters in both directions, when the insert adapter writes a row
 * and when the readers build entities.
 */
package app.mylibrary

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.localdb.RecipeTypeConverters
import kotlin.reflect.KClass
import org.joda.time.DateTime

class PastQueryDaoImpl(
  private val __db: RoomDatabase,
) : PastQueryDao {
  /**
   * Built once in init, this adapter turns an entity into the INSERT OR REPLACE statement that
   * upserts by query text.
   */
  private val __insertAdapterOfPastQueryEntity: EntityInsertAdapter<MyLibraryPastQueryEntity>

  /**
   * The insert binding and both row readers share this converter to move between DateTime and the
   * stored Long.
   */
  private val __recipeTypeConverters: RecipeTypeConverters = RecipeTypeConverters()

  init {
    this.__insertAdapterOfPastQueryEntity = object : EntityInsertAdapter<MyLibraryPastQueryEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `my_library_past_query` (`query`,`last_queried_at`) VALUES (?,?)"

      // Binds query to slot 1 and the converted timestamp to slot 2, and writes SQL NULL if the
      // converter gives null.
      protected override fun bind(statement: SQLiteStatement, entity: MyLibraryPastQueryEntity) {
        statement.bindText(1, entity.query)
        val _tmp: Long? = __recipeTypeConverters.dateTimeToMillis(entity.queriedAt)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
      }
    }
  }

  /**
   * Runs as a write in a transaction; deleting text that has no row changes nothing.
   */
  public override suspend fun deletePastQuery(queryToDelete: String): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM my_library_past_query WHERE query = ?"
    executeDelete(_sql, queryToDelete, _connection)
  })

  /**
   * Runs read-only without a transaction and returns null when no row matches.
   */
  public override suspend fun findByQuery(query: String): MyLibraryPastQueryEntity? = performSuspending(__db, true, false, { _connection ->
    val _sql: String = "SELECT * FROM my_library_past_query WHERE query = ? LIMIT 1"
    executeFindByQuery(_sql, query, _connection)
  })

  /**
   * Runs as a write in a transaction. For example, with 45 rows the 5 oldest by last_queried_at
   * are removed, and with 40 or fewer rows nothing is removed.
   */
  public override suspend fun clearAll(): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM my_library_past_query WHERE query NOT IN (SELECT query FROM my_library_past_query ORDER BY last_queried_at DESC LIMIT 40)"
    executeClearAll(_sql, _connection)
  })

  /**
   * The limit is bound as a parameter, so a caller's value replaces the default of 40 declared on
   * the interface.
   */
  public override suspend fun getAll(limit: Int): List<MyLibraryPastQueryEntity> = performSuspending(__db, true, false, { _connection ->
    val _sql: String = "SELECT * FROM my_library_past_query ORDER BY last_queried_at DESC LIMIT ?"
    executeGetAll(_sql, limit, _connection)
  })

  /**
   * Because query is the primary key, inserting the same text again overwrites its timestamp
   * instead of adding a second row.
   */
  public override suspend fun insert(pastQueryEntity: MyLibraryPastQueryEntity): Unit = performSuspending(__db, false, true, { _connection ->
    executeInsert(pastQueryEntity, _connection)
  })

  private fun executeFindByQuery(
    findQuery: String,
    query: String,
    _connection: SQLiteConnection,
  ): MyLibraryPastQueryEntity? {
    // The statement is closed in finally, so it is released even if binding, stepping or
    // conversion throws.
    val _stmt: SQLiteStatement = _connection.prepare(findQuery)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, query)
      // Column positions are looked up by name once, before stepping; a missing column throws.
      val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
      val _columnIndexOfQueriedAt: Int = getColumnIndexOrThrow(_stmt, "last_queried_at")
      val _result: MyLibraryPastQueryEntity?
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
        // If the converter yields null for the stored value, checkNotNull throws
        // IllegalStateException, because queriedAt is non-nullable.
        _tmpQueriedAt = checkNotNull(__recipeTypeConverters.millisToDateTime(_tmp)) { "Expected NON-NULL 'org.joda.time.DateTime', but it was NULL." }
        _result = MyLibraryPastQueryEntity(_tmpQuery, _tmpQueriedAt)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun executeGetAll(
    getAll: String,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<MyLibraryPastQueryEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(getAll)
    try {
      var _argIndex: Int = 1
      // SQLite binds integers as Long. A limit of 0 returns an empty list, and a negative limit
      // removes the cap in SQLite.
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
      val _columnIndexOfQueriedAt: Int = getColumnIndexOrThrow(_stmt, "last_queried_at")
      val _result: MutableList<MyLibraryPastQueryEntity> = mutableListOf()
      // Each step advances by one row in last_queried_at DESC order, so the list is built newest
      // first.
      while (_stmt.step()) {
        val _item: MyLibraryPastQueryEntity
        val _tmpQuery: String
        _tmpQuery = _stmt.getText(_columnIndexOfQuery)
        val _tmpQueriedAt: DateTime
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfQueriedAt)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfQueriedAt)
        }
        _tmpQueriedAt = checkNotNull(__recipeTypeConverters.millisToDateTime(_tmp)) { "Expected NON-NULL 'org.joda.time.DateTime', but it was NULL." }
        _item = MyLibraryPastQueryEntity(_tmpQuery, _tmpQueriedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun executeInsert(pastQueryEntity: MyLibraryPastQueryEntity, _connection: SQLiteConnection) {
    // Delegates to the adapter, whose bind() maps the entity's two fields to the statement's
    // placeholders.
    __insertAdapterOfPastQueryEntity.insert(_connection, pastQueryEntity)
  }

  private fun executeDelete(deleteQuery: String, queryToDelete: String, _connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(deleteQuery)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, queryToDelete)
      // A single step executes the DELETE; the number of affected rows is not returned.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun executeClearAll(clearAll: String, _connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(clearAll)
    try {
      // There are no parameters to bind, so one step executes the trimming delete.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getDescriptors(): List<KClass<*>> = emptyList()
  }
}
