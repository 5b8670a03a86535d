/*
 * Implements MealPlanRepository by hand over Room's connection API: each method prepares SQL on a
 * connection Room lends it, binds parameters with bindEntity or plain text binding, and maps rows
 * back with readRows. Reads ask performSuspending for a read-only connection, while writes ask for
 * a transaction. The observe methods wrap the same queries in createFlow on the planned_recipes
 * table, so they rerun after any write to it through this database. Every prepared statement is
 * closed in a finally block once its rows are read or its write is stepped.
 */
package app.plan.repository

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.localdb.RecipeTypeConverters
import com.torvera.android.entity.bookmark.BookmarkButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlin.reflect.KClass

/**
 * The planned_recipes table of TorveraDatabase behind MealPlanRepository. Dates are stored as ISO
 * text (LocalDate.toString), so a range is a BETWEEN on text.
 */
class PlannedRecipeDaoImpl(
  __db: RoomDatabase,
) : MealPlanRepository {
  private val __db: RoomDatabase = __db

  /**
   * Built here; the companion lists no required converters, so none is supplied from outside.
   */
  private val __converters: RecipeTypeConverters = RecipeTypeConverters()

  /**
   * INSERT OR REPLACE makes every insert an upsert: a row with an existing id is replaced whole,
   * so savePlannedRecipes and updatePlannedRecipe both overwrite rather than fail on a duplicate
   * id.
   */
  private val __insertAdapterOfPlannedRecipeEntity: EntityInsertAdapter<PlannedRecipeEntity> =
      object : EntityInsertAdapter<PlannedRecipeEntity>() {
    // The column order here fixes the placeholder numbers 1 to 12 that bindEntity binds; adding a
    // column means changing both together.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `planned_recipes` (`id`,`planned_date`,`position`,`type`,`recipe_id`,`title`,`image`,`bookmark_button_state`,`lorvibex_images`,`text`,`serving_offset`,`is_published`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PlannedRecipeEntity) =
        bindEntity(statement, entity)
  }

  /**
   * Binds positions 1 to 12 in the column order of the insert query. Only recipe_id, image,
   * bookmark_button_state and serving_offset may become NULL; every other column needs a value.
   */
  private fun bindEntity(statement: SQLiteStatement, entity: PlannedRecipeEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, __converters.urlToString(entity.plannedDate))
    statement.bindLong(3, entity.position.toLong())
    statement.bindText(4, entity.type)
    // The converter may return null, so this goes through bindTextOrNull rather than bindText.
    bindTextOrNull(statement, 5, __converters.recipeIdToString(entity.recipeId))
    statement.bindText(6, entity.title)
    // The image is converted only when present, so the converter never receives null.
    bindTextOrNull(statement, 7, entity.image?.let { __converters.imageToString(it) })
    bindTextOrNull(statement, 8, __converters.bookmarkButtonStateToString(entity.bookmarkButtonState))
    statement.bindText(9, __converters.imageListToString(entity.lorvibexImages))
    statement.bindText(10, entity.text)
    // An Int is widened to Long for binding; a null offset is stored as SQL NULL, which readRows
    // turns back into null.
    val _tmpServingOffset: Int? = entity.servingOffset
    if (_tmpServingOffset == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmpServingOffset.toLong())
    }
    // Stored as 1 or 0; readRows reads any non-zero value as true.
    statement.bindLong(12, if (entity.isPublished) 1L else 0L)
  }

  private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /**
   * Rows of one day in position order; the flow emits again whenever planned_recipes changes.
   */
  public override fun observePlannedRecipes(date: LocalDate): Flow<List<PlannedRecipeEntity>> =
      createFlow(__db, false, arrayOf("planned_recipes")) { _connection ->
    queryList(_connection, "SELECT * FROM planned_recipes WHERE planned_date = ? ORDER BY position ASC", date)
  }

  /**
   * A single read of the same query, without observing later changes.
   */
  public override suspend fun getPlannedRecipes(date: LocalDate): List<PlannedRecipeEntity> =
      performSuspending(__db, true, false) { _connection ->
    queryList(_connection, "SELECT * FROM planned_recipes WHERE planned_date = ? ORDER BY position ASC", date)
  }

  /**
   * Both ends are included. Sorting on the text date gives chronological order for four-digit
   * years, then position within a day.
   */
  public override fun observePlannedRecipesInRange(startDate: LocalDate, endDate: LocalDate):
      Flow<List<PlannedRecipeEntity>> = createFlow(__db, false, arrayOf("planned_recipes")) { _connection ->
    queryList(_connection,
        "SELECT * FROM planned_recipes WHERE planned_date BETWEEN ? AND ? ORDER BY planned_date ASC, position ASC",
        startDate, endDate)
  }

  /**
   * Throws when no row has this id, as Room does for a non-null single-row result.
   */
  public override suspend fun getPlannedRecipe(id: String): PlannedRecipeEntity =
      performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM planned_recipes WHERE id = ?")
    // The finally closes the statement even when the empty-result error below is thrown.
    try {
      _stmt.bindText(1, id)
      // Only the first row is read; any further rows are ignored.
      readRows(_stmt).firstOrNull()
          ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type 'PlannedRecipeEntity'.")
    } finally {
      _stmt.close()
    }
  }

  /**
   * All rows are written in one transaction; an empty list writes nothing.
   */
  public override suspend fun savePlannedRecipes(plannedRecipes: List<PlannedRecipeEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlannedRecipeEntity.insert(_connection, plannedRecipes)
  }

  // an upsert: the repository writes the server's answer here, also for an entry new to this store
  public override suspend fun updatePlannedRecipe(plannedRecipe: PlannedRecipeEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlannedRecipeEntity.insert(_connection, plannedRecipe)
  }

  /**
   * An id with no row deletes nothing and raises no error.
   */
  public override suspend fun deletePlannedRecipe(id: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    execute(_connection, "DELETE FROM planned_recipes WHERE id = ?", id)
  }

  /**
   * Deletes every day from startDate through endDate inclusive, on the same text form the rows
   * were stored with.
   */
  public override suspend fun deletePlannedRecipesInRange(startDate: LocalDate, endDate: LocalDate): Unit =
      performSuspending(__db, false, true) { _connection ->
    execute(_connection, "DELETE FROM planned_recipes WHERE planned_date BETWEEN ? AND ?",
        __converters.urlToString(startDate), __converters.urlToString(endDate))
  }

  /**
   * Touches every planned row of this recipe on all dates; rows with a NULL recipe_id never match.
   * The !! throws if the converter returns null for this state.
   */
  public override suspend fun updateBookmarkState(recipeId: String, bookmarkState: BookmarkButtonState): Unit =
      performSuspending(__db, false, true) { _connection ->
    execute(_connection, "UPDATE planned_recipes SET bookmark_button_state = ? WHERE recipe_id = ?",
        __converters.bookmarkButtonStateToString(bookmarkState)!!, recipeId)
  }

  /**
   * The delete and the save run in one transaction, so observers never see the range empty.
   */
  public override suspend fun replaceRecipesInRange(startDate: LocalDate, endDate: LocalDate,
      entities: List<PlannedRecipeEntity>): Unit = performInTransactionSuspending(__db) {
    // The interface's default body runs inside the transaction opened here, so its delete and save
    // commit together or not at all.
    super.replaceRecipesInRange(startDate, endDate, entities)
  }

  /**
   * Binds each argument as text at positions 1, 2 and so on, then steps once to run the statement;
   * no rows are read back.
   */
  private fun execute(_connection: SQLiteConnection, _sql: String, vararg args: String) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      args.forEachIndexed { _index, _arg -> _stmt.bindText(_index + 1, _arg) }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Each date is bound in order to the query's placeholders, so the number of dates passed must
   * match the number of question marks.
   */
  private fun queryList(_connection: SQLiteConnection, _sql: String, vararg dates: LocalDate):
      List<PlannedRecipeEntity> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      dates.forEachIndexed { _index, _date -> _stmt.bindText(_index + 1, __converters.urlToString(_date)) }
      return readRows(_stmt)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Column positions are looked up by name once before the loop, so the column order of SELECT *
   * does not matter, but a missing column throws.
   */
  private fun readRows(_stmt: SQLiteStatement): List<PlannedRecipeEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfPlannedDate: Int = getColumnIndexOrThrow(_stmt, "planned_date")
    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _columnIndexOfRecipeId: Int = getColumnIndexOrThrow(_stmt, "recipe_id")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
    val _columnIndexOfBookmarkButtonState: Int = getColumnIndexOrThrow(_stmt, "bookmark_button_state")
    val _columnIndexOfLorvibexImages: Int = getColumnIndexOrThrow(_stmt, "lorvibex_images")
    val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
    val _columnIndexOfServingOffset: Int = getColumnIndexOrThrow(_stmt, "serving_offset")
    val _columnIndexOfIsPublished: Int = getColumnIndexOrThrow(_stmt, "is_published")
    val _result: MutableList<PlannedRecipeEntity> = mutableListOf()
    // step returns false after the last row, which ends the loop.
    while (_stmt.step()) {
      _result.add(PlannedRecipeEntity(
          id = _stmt.getText(_columnIndexOfId),
          plannedDate = __converters.stringToUrl(_stmt.getText(_columnIndexOfPlannedDate)),
          position = _stmt.getLong(_columnIndexOfPosition).toInt(),
          type = _stmt.getText(_columnIndexOfType),
          recipeId = __converters.stringToRecipeId(textOrNull(_stmt, _columnIndexOfRecipeId)),
          title = _stmt.getText(_columnIndexOfTitle),
          image = textOrNull(_stmt, _columnIndexOfImage)?.let { __converters.jsonToImage(it) },
          bookmarkButtonState = __converters.jsonToBookmarkButtonState(
              textOrNull(_stmt, _columnIndexOfBookmarkButtonState)),
          lorvibexImages = __converters.jsonToImageList(_stmt.getText(_columnIndexOfLorvibexImages)),
          text = _stmt.getText(_columnIndexOfText),
          servingOffset = if (_stmt.isNull(_columnIndexOfServingOffset)) null
              else _stmt.getLong(_columnIndexOfServingOffset).toInt(),
          isPublished = _stmt.getLong(_columnIndexOfIsPublished) != 0L,
      ))
    }
    // An empty list when no row matched.
    return _result
  }

  /**
   * Checks isNull first, so nullable text columns come back as null instead of being read as text.
   */
  private fun textOrNull(_stmt: SQLiteStatement, index: Int): String? =
      if (_stmt.isNull(index)) null else _stmt.getText(index)

  /**
   * Reports no converter classes to supply; the converters field above is created by this class
   * itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
