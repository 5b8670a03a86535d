/*
 * Stores recipe drafts in the `recipe_draft` table, keeping each recipe as JSON text produced and
 * parsed by one shared `RecipeTypeConverters` instance. Every method runs its SQL through
 * `performSuspending`. Reads pass read-only `true` and transaction `false`, while writes pass
 * `false` and `true`. Saving goes through the insert adapter's `INSERT OR REPLACE`. Each
 * hand-prepared statement is closed in a `finally` block, so it is released even when a step or
 * conversion throws.
 */
package app.recipe.edit

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.torvera.android.entity.Recipe
import app.localdb.RecipeTypeConverters
import kotlin.reflect.KClass

class RecipeDraftDao_Impl(
  private val __db: RoomDatabase,
) : RecipeDraftDataSource {
  /**
   * The same instance serializes in the insert adapter and deserializes in both single-recipe
   * reads.
   */
  private val typeConverters: RecipeTypeConverters = RecipeTypeConverters()

  private val __insertAdapterOfRecipeDraftEntity: EntityInsertAdapter<RecipeDraftEntity> =
      object : EntityInsertAdapter<RecipeDraftEntity>() {
        // A rowId of 0 is turned into NULL so SQLite assigns a new row id.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `recipe_draft` (`rowId`,`recipeId`,`recipe`) VALUES (nullif(?, 0),?,?)"

        // Indices 1 to 3 must follow the column order in `createQuery`; for example, `rowId` 0
        // becomes NULL and gets a new id, while `rowId` 7 replaces the row whose id is 7.
        protected override fun bind(statement: SQLiteStatement, entity: RecipeDraftEntity) {
          statement.bindLong(1, entity.rowId)
          statement.bindText(2, entity.recipeId)
          statement.bindText(3, typeConverters.recipeToJson(entity.recipe))
        }
      }

  override suspend fun deleteRecipeDraft(recipeId: String) {
    performSuspending(__db, false, true) __step@ { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE from recipe_draft WHERE recipeId = ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, recipeId)
        // Stepping runs the delete; when no row matches, nothing changes and no error is raised.
        _stmt.step()
      }
       finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAllRecipeDrafts() {
    performSuspending(__db, false, true) __step@ { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE from recipe_draft")
      try {
        _stmt.step()
      }
       finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getRecipeDraft(): Recipe? {
    // Returns the recipe from the row with the highest `rowId`; with rows 3 and 7, row 7 wins, and
    // an empty table yields null.
    return performSuspending(__db, true, false) __step@ { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT recipe from recipe_draft ORDER BY rowId DESC LIMIT 1")
      try {
        var _result: Recipe?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          val _tmp_1: Recipe?
          if (_tmp == null) {
            _tmp_1 = null
          } else {
            _tmp_1 = typeConverters.jsonToRecipe(_tmp)
          }
          _result = _tmp_1
        } else {
          _result = null
        }
        _result
      }
       finally {
        _stmt.close()
      }
    }
  }

  override suspend fun saveRecipeDraft(recipeDraftEntity: RecipeDraftEntity) {
    performSuspending(__db, false, true) __step@ { _connection ->
      __insertAdapterOfRecipeDraftEntity.insert(_connection, recipeDraftEntity)
    }
  }

  override suspend fun getDraftIds(): List<String> {
    return performSuspending(__db, true, false) __step@ { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT recipeId from recipe_draft")
      try {
        val _result: MutableList<String> = mutableListOf<String>()
        // Collects one entry per row, and an empty table returns an empty list.
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      }
       finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getRecipeDraftById(id: String): Recipe? {
    return performSuspending(__db, true, false) __step@ { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("SELECT recipe from recipe_draft WHERE recipeId = ? LIMIT 1")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        var _result: Recipe?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          val _tmp_1: Recipe?
          if (_tmp == null) {
            _tmp_1 = null
          } else {
            _tmp_1 = typeConverters.jsonToRecipe(_tmp)
          }
          _result = _tmp_1
        } else {
          _result = null
        }
        _result
      }
       finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no type serializers are supplied.
     */
    public fun getTypeSerializers(): List<KClass<*>> = emptyList()
  }
}
