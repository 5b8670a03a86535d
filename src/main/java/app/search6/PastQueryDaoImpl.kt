package app.search6

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.localdb.RecipeTypeConverters
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import org.joda.time.DateTime

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class PastQueryDaoImpl(
  __db: RoomDatabase,
) : PastQueryDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfPastQueryEntity: EntityInsertAdapter<PastQueryEntity>

  private val __converters: RecipeTypeConverters = RecipeTypeConverters()
  init {
    this.__db = __db
    this.__insertionAdapterOfPastQueryEntity = object : EntityInsertAdapter<PastQueryEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `past_query` (`query`,`last_queried_at`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PastQueryEntity) {
        statement.bindText(1, entity.query)
        val _tmp: Long? = __converters.dateTimeToMillis(entity.queriedAt)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
      }
    }
  }

  public override suspend fun deleteByQuery(queryToDelete: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM past_query WHERE query = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, queryToDelete)
      _stmt.step()
    }
  }

  public override suspend fun findByQuery(query: String): PastQueryEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM past_query WHERE query = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, query)
      val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
      val _columnIndexOfQueriedAt: Int = getColumnIndexOrThrow(_stmt, "last_queried_at")
      val _result: PastQueryEntity?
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
        _tmpQueriedAt = checkNotNull(__converters.millisToDateTime(_tmp)) {
          "Expected NON-NULL 'org.joda.time.DateTime', but it was NULL."
        }
        _result = PastQueryEntity(_tmpQuery, _tmpQueriedAt)
      } else {
        _result = null
      }
      _result
    }
  }

  public override suspend fun trimOldQueries(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM past_query WHERE query NOT IN (SELECT query FROM past_query ORDER BY last_queried_at DESC LIMIT 40)"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun insertAll(pastQueryEntity: List<PastQueryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfPastQueryEntity.insert(_connection, pastQueryEntity)
  }

  public override suspend fun findRecent(limit: Int): List<PastQueryEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM past_query ORDER BY last_queried_at DESC LIMIT ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
      val _columnIndexOfQueriedAt: Int = getColumnIndexOrThrow(_stmt, "last_queried_at")
      val _result: MutableList<PastQueryEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: PastQueryEntity
        val _tmpQuery: String
        _tmpQuery = _stmt.getText(_columnIndexOfQuery)
        val _tmpQueriedAt: DateTime
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfQueriedAt)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfQueriedAt)
        }
        _tmpQueriedAt = checkNotNull(__converters.millisToDateTime(_tmp)) {
          "Expected NON-NULL 'org.joda.time.DateTime', but it was NULL."
        }
        _item = PastQueryEntity(_tmpQuery, _tmpQueriedAt)
        _result.add(_item)
      }
      _result
    }
  }

  public override suspend fun insert(pastQueryEntity: PastQueryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfPastQueryEntity.insert(_connection, pastQueryEntity)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM past_query"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun searchByQuery(query: String): List<PastQueryEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * from past_query where query like '%'||?||'%' ORDER BY last_queried_at DESC LIMIT 3"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, query)
      val _columnIndexOfQuery: Int = getColumnIndexOrThrow(_stmt, "query")
      val _columnIndexOfQueriedAt: Int = getColumnIndexOrThrow(_stmt, "last_queried_at")
      val _result: MutableList<PastQueryEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: PastQueryEntity
        val _tmpQuery: String
        _tmpQuery = _stmt.getText(_columnIndexOfQuery)
        val _tmpQueriedAt: DateTime
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfQueriedAt)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfQueriedAt)
        }
        _tmpQueriedAt = checkNotNull(__converters.millisToDateTime(_tmp)) {
          "Expected NON-NULL 'org.joda.time.DateTime', but it was NULL."
        }
        _item = PastQueryEntity(_tmpQuery, _tmpQueriedAt)
        _result.add(_item)
      }
      _result
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
