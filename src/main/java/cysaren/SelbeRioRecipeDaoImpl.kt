/*
 * Runs the recipe queries against cook_today_recipe through Room's performSuspending, which hands
 * each lambda a database connection. Each public method fixes its SQL text and its read-only and
 * transaction mode, then passes the connection to a private helper. The helper prepares the
 * statement, binds any argument, steps it and closes it in a finally block. The two read helpers
 * turn each row into a SelbeRioRecipeEntity, using the shared converters to turn saved_at millis
 * into a DateTime and image text into an Image.
 */
package cysaren

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.localdb.RecipeTypeConverters
import com.torvera.android.entity.Image
import kotlin.reflect.KClass
import org.joda.time.DateTime

@Suppress("NAME_SHADOWING", "LocalVariableName", "RedundantVisibilityModifier")
internal class SelbeRioRecipeDaoImpl(
  __db: RoomDatabase,
) : SelbeRioRecipeDao {
  /**
   * Shared by the adapters' bind methods and both row-reading helpers: dateTimeToMillis and
   * millisToDateTime convert saved_at, and imageToString and jsonToImage convert image.
   */
  private val converters: RecipeTypeConverters = RecipeTypeConverters()

  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  private val __insertionAdapterOfSelbeRioRecipeEntity: EntityInsertAdapter<SelbeRioRecipeEntity>

  private val __updateAdapterOfSelbeRioRecipeEntity: EntityDeleteOrUpdateAdapter<SelbeRioRecipeEntity>

  init {
    // INSERT OR REPLACE means an entity whose recipe_id already exists overwrites that row instead
    // of failing on the primary key.
    this.__insertionAdapterOfSelbeRioRecipeEntity = object : EntityInsertAdapter<SelbeRioRecipeEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cook_today_recipe` (`recipe_id`,`saved_at`,`image`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SelbeRioRecipeEntity) {
        statement.bindText(1, entity.recipeId)
        val _tmpSavedAt: Long? = converters.dateTimeToMillis(entity.savedAt)
        if (_tmpSavedAt == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpSavedAt)
        }
        val _tmpImage: String? = entity.image?.let { converters.imageToString(it) }
        if (_tmpImage == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpImage)
        }
      }
    }
    this.__updateAdapterOfSelbeRioRecipeEntity = object : EntityDeleteOrUpdateAdapter<SelbeRioRecipeEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `cook_today_recipe` SET `recipe_id` = ?,`saved_at` = ?,`image` = ? WHERE `recipe_id` = ?"

      // Binds placeholders 1 to 3 for the SET clause and 4 for the WHERE clause; both use
      // recipeId, so the row keeps its key, and UPDATE OR ABORT stops the statement on a
      // constraint conflict.
      protected override fun bind(statement: SQLiteStatement, entity: SelbeRioRecipeEntity) {
        statement.bindText(1, entity.recipeId)
        val _tmpSavedAt: Long? = converters.dateTimeToMillis(entity.savedAt)
        if (_tmpSavedAt == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpSavedAt)
        }
        val _tmpImage: String? = entity.image?.let { converters.imageToString(it) }
        if (_tmpImage == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpImage)
        }
        statement.bindText(4, entity.recipeId)
      }
    }
  }

  /**
   * Runs writable and inside a transaction (isReadOnly false, inTransaction true); an id with no
   * matching row deletes nothing and does not throw.
   */
  public override suspend fun deleteById(recipeId: String) = performSuspending(__db, false, true) { _connection ->
    val _stmtTrimmed: String = "DELETE FROM cook_today_recipe WHERE recipe_id = ?"
    return@performSuspending executeDeleteById(_stmtTrimmed, recipeId, _connection)
  }

  public override suspend fun deleteAll() = performSuspending(__db, false, true) { _connection ->
    val _stmtTrimmed: String = "DELETE FROM cook_today_recipe"
    return@performSuspending executeStatement(_stmtTrimmed, _connection)
  }

  /**
   * Read-only and outside a transaction; rows come back oldest saved_at first, and an empty table
   * yields an empty list.
   */
  public override suspend fun getAll(): List<SelbeRioRecipeEntity> = performSuspending(__db, true, false) { _connection ->
    val _stmtTrimmed: String = "SELECT * FROM cook_today_recipe ORDER BY saved_at ASC"
    return@performSuspending queryAll(_stmtTrimmed, _connection)
  }

  /**
   * The 20-hour window is written into the SQL and matches EXPIRATION_TIME_HOUR. saved_at holds
   * milliseconds, so it is divided by 1000 (integer division drops the remainder) before
   * 'unixepoch' reads it as seconds; a row saved 21 hours ago is older than now minus 20 hours and
   * is returned, while one saved 19 hours ago is not.
   */
  public override suspend fun getExpired(): List<SelbeRioRecipeEntity> = performSuspending(__db, true, false) { _connection ->
    val _stmtTrimmed: String =
        "SELECT * FROM cook_today_recipe WHERE datetime(saved_at / 1000, 'unixepoch') < datetime('now', '-20 hour')"
    return@performSuspending queryExpired(_stmtTrimmed, _connection)
  }

  /**
   * Steps once, since the statement returns no rows; the finally block closes it even when step
   * throws.
   */
  private fun executeStatement(_stmtTrimmed: String, _connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(_stmtTrimmed)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun executeDeleteById(
    _stmtTrimmed: String,
    recipeId: String,
    _connection: SQLiteConnection,
  ) {
    val _stmt: SQLiteStatement = _connection.prepare(_stmtTrimmed)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, recipeId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private fun queryAll(_stmtTrimmed: String, _connection: SQLiteConnection):
      List<SelbeRioRecipeEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_stmtTrimmed)
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws before
      // any row is read.
      val _columnIndexOfRecipeId: Int = getColumnIndexOrThrow(_stmt, "recipe_id")
      val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "saved_at")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _result: MutableList<SelbeRioRecipeEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: SelbeRioRecipeEntity
        val _tmpRecipeId: String
        _tmpRecipeId = _stmt.getText(_columnIndexOfRecipeId)
        val _tmpSavedAt: Long?
        if (_stmt.isNull(_columnIndexOfSavedAt)) {
          _tmpSavedAt = null
        } else {
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
        }
        // savedAt is non-null in the entity, so when the converter returns null the read stops
        // with IllegalStateException from error() and no partial list is returned.
        val _tmpSavedAt_1: DateTime? = converters.millisToDateTime(_tmpSavedAt)
        if (_tmpSavedAt_1 == null) {
          error("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.")
        }
        val _tmpImage: Image?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfImage)
        }
        // A NULL image column skips jsonToImage and gives a null Image.
        _tmpImage = _tmp?.let { converters.jsonToImage(it) }
        _item = SelbeRioRecipeEntity(_tmpRecipeId,_tmpSavedAt_1,_tmpImage)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads rows exactly as queryAll does, so the same saved_at null rule and image handling apply
   * to expired rows.
   */
  private fun queryExpired(_stmtTrimmed: String, _connection: SQLiteConnection):
      List<SelbeRioRecipeEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_stmtTrimmed)
    try {
      val _columnIndexOfRecipeId: Int = getColumnIndexOrThrow(_stmt, "recipe_id")
      val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "saved_at")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _result: MutableList<SelbeRioRecipeEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: SelbeRioRecipeEntity
        val _tmpRecipeId: String
        _tmpRecipeId = _stmt.getText(_columnIndexOfRecipeId)
        val _tmpSavedAt: Long?
        if (_stmt.isNull(_columnIndexOfSavedAt)) {
          _tmpSavedAt = null
        } else {
          _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
        }
        val _tmpSavedAt_1: DateTime? = converters.millisToDateTime(_tmpSavedAt)
        if (_tmpSavedAt_1 == null) {
          error("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.")
        }
        val _tmpImage: Image?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfImage)
        }
        _tmpImage = _tmp?.let { converters.jsonToImage(it) }
        _item = SelbeRioRecipeEntity(_tmpRecipeId,_tmpSavedAt_1,_tmpImage)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Always empty; this class builds its own RecipeTypeConverters instance.
     */
    public val requiredTypeConverters: List<KClass<*>>
      get() = emptyList()
  }
}
