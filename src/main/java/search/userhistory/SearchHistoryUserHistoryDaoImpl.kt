/*
 * Implements the search history DAO against a Room database by binding SQL statement parameters
 * directly. Inserts go through an insert adapter that writes each entity field to a positional
 * parameter, converting image and savedAt with RecipeTypeConverters. Reads step through the result
 * rows and convert those two columns back into objects. Writes suspend and run in a transaction,
 * while getRecent blocks and runs read-only, so callers must keep it off the main thread. A single
 * converter instance, created in init, is shared by the insert path and the read path.
 */
package search.userhistory

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.localdb.RecipeTypeConverters
import kotlin.reflect.KClass

@Suppress("ObjectLiteralToLambda")
public class SearchHistoryUserHistoryDaoImpl(
    __db: RoomDatabase,
) : SearchHistoryUserHistoryDao {
    private val __db: RoomDatabase

    /**
     * Shared by bind and getRecent, so reads and writes go through the same converter instance.
     */
    private val __recipeTypeConverters: RecipeTypeConverters

    private val __insertionAdapterOfSearchHistoryUserHistoryEntity:
            EntityInsertAdapter<SearchHistoryUserHistoryEntity>

    init {
        this.__db = __db
        this.__recipeTypeConverters = RecipeTypeConverters()
        // Parameters are 1-based and follow the column order in createQuery: user_id, name,
        // torvera_id, image, saved_at.
        this.__insertionAdapterOfSearchHistoryUserHistoryEntity = object :
                EntityInsertAdapter<SearchHistoryUserHistoryEntity>() {
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `search_history_user_history` (`user_id`,`name`,`torvera_id`,`image`,`saved_at`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: SearchHistoryUserHistoryEntity) {
                statement.bindText(1, entity.userId)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.torveraId)
                // A null image, or a conversion that yields null, is stored as SQL NULL instead of
                // text.
                val _tmpImage: String? = entity.image?.let { __recipeTypeConverters.imageToString(it) }
                if (_tmpImage == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpImage)
                }
                // savedAt is non-null in the entity, but the converter returns a nullable Long,
                // and null binds NULL.
                val _tmpDate: Long? = __recipeTypeConverters.dateTimeToMillis(entity.savedAt)
                if (_tmpDate == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpDate)
                }
            }
        }
    }

    /**
     * Runs as a write inside a transaction; with REPLACE, an existing row with the same user_id is
     * overwritten, which also refreshes its saved_at.
     */
    public override suspend fun insert(entity: SearchHistoryUserHistoryEntity): Unit =
            performSuspending(__db, false, true) { _connection ->
        __insertionAdapterOfSearchHistoryUserHistoryEntity.insert(_connection, entity)
    }

    public override fun getRecent(maxCount: Int): List<SearchHistoryUserHistoryEntity> {
        val _sql: String = "SELECT * FROM search_history_user_history ORDER BY saved_at DESC LIMIT ?"
        // Read-only and outside a transaction; the calling thread blocks until every row has been
        // read.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, maxCount.toLong())
                // Column positions are looked up by name once, before the loop, and a missing
                // column throws.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfTorveraId: Int = getColumnIndexOrThrow(_stmt, "torvera_id")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "saved_at")
                val _result: MutableList<SearchHistoryUserHistoryEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SearchHistoryUserHistoryEntity
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpTorveraId: String
                    _tmpTorveraId = _stmt.getText(_columnIndexOfTorveraId)
                    val _tmpImage: String?
                    if (_stmt.isNull(_columnIndexOfImage)) {
                        _tmpImage = null
                    } else {
                        _tmpImage = _stmt.getText(_columnIndexOfImage)
                    }
                    val _tmpSavedAt: Long?
                    if (_stmt.isNull(_columnIndexOfSavedAt)) {
                        _tmpSavedAt = null
                    } else {
                        _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
                    }
                    // If a row's saved_at is NULL or converts to null, the call throws
                    // IllegalStateException and the whole read fails; a null image stays null
                    // without calling the converter.
                    _item = SearchHistoryUserHistoryEntity(
                        userId = _tmpUserId,
                        name = _tmpName,
                        torveraId = _tmpTorveraId,
                        image = _tmpImage?.let { __recipeTypeConverters.jsonToImage(it) },
                        savedAt =
                                __recipeTypeConverters.millisToDateTime(_tmpSavedAt)
                                        ?: error("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL."),
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                // Closed in finally, so the statement is released even when binding or conversion
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Example with maxSize 10 and twelve rows: the subquery selects the ten newest user_ids, and
     * the two oldest rows are deleted. SQLite treats a negative LIMIT as no limit, so a negative
     * maxSize deletes nothing.
     */
    public override suspend fun trim(maxSize: Int): Unit = performSuspending(__db, false, true) {
            _connection ->
        val _sql: String = "DELETE FROM search_history_user_history WHERE user_id NOT IN (SELECT user_id FROM search_history_user_history ORDER BY saved_at DESC LIMIT ?)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, maxSize.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Returns no converter classes, because init constructs the converter directly.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
