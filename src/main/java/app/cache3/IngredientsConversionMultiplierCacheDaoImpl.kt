/*
 * Implements the multiplier cache DAO over a Room database with hand-bound SQLite statements. Each
 * delete runs through performSuspending as a write inside a transaction. It prepares its SQL on
 * the connection it is handed, binds any argument, steps the statement once and then closes it.
 */
package app.cache3

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.localdb.RecipeTypeConverters
import kotlin.reflect.KClass

class IngredientsConversionMultiplierCacheDaoImpl(private val __db: RoomDatabase) : IngredientsConversionMultiplierCacheDao {
    private val __converters: RecipeTypeConverters = RecipeTypeConverters()

    private val __insertAdapterOfIngredientsConversionMultiplierCache: EntityInsertAdapter<IngredientsConversionMultiplierCache> = object : EntityInsertAdapter<IngredientsConversionMultiplierCache>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ingredients_conversion_multiplier_cache` (`recipe_id`,`amount_multiplier`) VALUES (?,?)"
        protected override fun bind(statement: SQLiteStatement, entity: IngredientsConversionMultiplierCache) {
            statement.bindText(1, entity.recipeId)
            statement.bindText(2, __converters.bigDecimalToString(entity.amountMultiplier))
        }
    }

    /**
     * The recipe id fills the single placeholder. When no row has that id, the statement still
     * succeeds and simply removes nothing.
     */
    override suspend fun deleteByRecipeId(recipeId: String): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        val _sql: String = "DELETE FROM ingredients_conversion_multiplier_cache WHERE recipe_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, recipeId)
            _stmt.step()
        } finally {
            // Closing in finally releases the prepared statement even when binding or stepping
            // throws.
            _stmt.close()
        }
    }

    /**
     * There is no WHERE clause, so one step empties the whole table.
     */
    override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        val _sql: String = "DELETE FROM ingredients_conversion_multiplier_cache"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    companion object {
        public fun getTypeConverters(): List<KClass<*>> = emptyList()
    }
}
