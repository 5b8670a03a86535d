/*
 * Reads the search_history table newest first and maps each row to a SearchHistory, running the
 * query as a suspending read on the database passed in.
 */
package com.torvera.android.repository.room

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.localdb.SearchHistory
import app.localdb.SearchHistoryDataSource
import kotlin.reflect.KClass

@Suppress("ktlint:standard:filename", "ClassName", "PrivatePropertyName", "LocalVariableName")
public class SearchHistoryDaoImpl(
  __db: RoomDatabase,
) : SearchHistoryDataSource {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Rows are ordered by descending autoincrement id, so the most recent keyword comes first; an
   * empty table yields an empty list.
   */
  public override suspend fun getSearchHistories(): List<SearchHistory> {
    val _sql: String = "select id, keyword from search_history order by id desc"
    // true makes this a read-only access and false runs it without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Fixed indices rely on the select listing id then keyword; reordering the query means
        // changing these.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfKeyword: Int = 1
        val _result: MutableList<SearchHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchHistory
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpKeyword: String
          _tmpKeyword = _stmt.getText(_columnIndexOfKeyword)
          _item = SearchHistory(_tmpId,_tmpKeyword)
          _result.add(_item)
        }
        _result
      } finally {
        // In finally so the statement is released even if reading a row throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
