/*
 * Builds the app's Room database file and upgrades older on-device schemas through a chain of
 * versioned migrations. Most steps create tables or add columns with raw SQL. The two past_query
 * steps rebuild the table by renaming, recreating, copying and dropping it, and the 11→12 step
 * rewrites the JSON stored in cook_today_recipe rows, sending per-row failures to the injected
 * listener. A creation callback seeds past_query from a separate legacy search-history database
 * the first time torvera.db is made, and tearDownDatabase empties all tables on the given
 * dispatcher.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.repository.room.TorveraDatabase
import com.torvera.android.repository.room.JpSearchHistoryDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.joda.time.DateTime

/**
 * The dispatcher defaults to IO so that tearDownDatabase runs its blocking clear off the caller's
 * thread; a caller may pass a different one.
 */
class DatabaseHelper constructor(
    context: Context,
    logger: MessageErrorListener,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Must be declared before `database`, because Kotlin runs property initializers in declaration
     * order and the builder below reads this value.
     */
    private val jpMigrationCallback = JpMigrationCallback(context)

    /**
     * Each migration is keyed by its start and end versions. Room builds the chain from the
     * device's stored version up to the version declared on TorveraDatabase, so the order of these
     * calls does not set the run order.
     */
    val database: TorveraDatabase = Room.databaseBuilder(
        context,
        TorveraDatabase::class.java,
        "torvera.db"
    )
        .addCallback(jpMigrationCallback)
        .addMigrations(pastQueryRenameMigration1To2)
        .addMigrations(recipeDraftMigration)
        .addMigrations(pastQueryRenameMigration3To4)
        .addMigrations(trendingKeywordMigration)
        .addMigrations(dropTrendingKeywordMigration)
        .addMigrations(myLibraryPastQueryMigration)
        .addMigrations(selbeRioRecipeMigration)
        .addMigrations(selbeRioImageMigration)
        .addMigrations(searchFilterHistoryMigration)
        .addMigrations(ingredientsMultiplierCacheMigration)
        .addMigrations(createMigration(logger))
        .addMigrations(plannedRecipesMigration)
        .addMigrations(plannedServingOffsetMigration)
        .addMigrations(plannedPublishedMigration)
        .build()

    /**
     * clearAllTables deletes rows but keeps the schema and stored version, so neither the
     * migrations nor the onCreate callback run again afterwards.
     */
    suspend fun tearDownDatabase(): Unit = withContext(dispatcher) {
        database.clearAllTables()
    }

    companion object {
        private val pastQueryRenameMigration1To2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // list previous columns here, since they have changed in later migration
                db.execSQL("ALTER TABLE past_query RENAME TO temp;")
                // Recreates the table with the version 2 column set, with query as the primary
                // key.
                db.execSQL("CREATE TABLE IF NOT EXISTS past_query (query TEXT NOT NULL, new_recipe_count INTEGER, last_queried_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, PRIMARY KEY(query));")
                // Only query and the old queried_at are carried over, so new_recipe_count is left
                // null and updated_at takes its default of 0.
                db.execSQL("INSERT INTO past_query(query, last_queried_at) SELECT query, queried_at FROM temp;")
                // Dropping temp frees the name so the 3→4 step can use it again.
                db.execSQL("DROP TABLE temp;")
            }
        }

        private val recipeDraftMigration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // rowId is the key, while the unique index on recipeId allows at most one draft
                // per recipe.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_draft` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipeId` TEXT NOT NULL, `recipe` TEXT NOT NULL)")
                db.execSQL("CREATE UNIQUE INDEX `index_recipe_draft_recipeId` ON `recipe_draft` (`recipeId`)")
            }
        }

        /**
         * Removes new_recipe_count and updated_at by rebuilding the table; each row keeps its
         * query and last_queried_at.
         */
        private val pastQueryRenameMigration3To4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE past_query RENAME TO temp;")
                db.execSQL("CREATE TABLE IF NOT EXISTS past_query (query TEXT NOT NULL, last_queried_at INTEGER NOT NULL, PRIMARY KEY(query));")
                db.execSQL("INSERT INTO past_query(query, last_queried_at) SELECT query, last_queried_at FROM temp;")
                db.execSQL("DROP TABLE temp;")
            }
        }

        /**
         * Created here and dropped again by the 5→6 step, so a device upgrading from version 4
         * creates and then removes it in the same upgrade.
         */
        private val trendingKeywordMigration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `trending_keyword` (`keyword` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`keyword`))")
            }
        }

        private val dropTrendingKeywordMigration = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE `trending_keyword`")
            }
        }

        /**
         * Keyed on query, so this table holds at most one row for each distinct query text.
         */
        private val myLibraryPastQueryMigration = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS my_library_past_query " +
                            "(`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`));"
                )
            }
        }

        /**
         * Keyed on recipe_id, so the table holds at most one row per recipe.
         */
        private val selbeRioRecipeMigration = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS cook_today_recipe " +
                            "(`recipe_id` TEXT NOT NULL, `saved_at` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`));"
                )
            }
        }

        /**
         * The new image column is nullable, so rows already present read NULL until written.
         */
        private val selbeRioImageMigration = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `cook_today_recipe`" + "ADD COLUMN `image` TEXT")
            }
        }

        private val searchFilterHistoryMigration = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS search_filter_histories (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`));")
            }
        }

        /**
         * The multiplier is stored as TEXT, one row per recipe_id.
         */
        private val ingredientsMultiplierCacheMigration = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `ingredients_conversion_multiplier_cache` (`recipe_id` TEXT NOT NULL, `amount_multiplier` TEXT NOT NULL, PRIMARY KEY(`recipe_id`));")
            }
        }

        // Renames the "imageOffsetV2" key of each stored image JSON to "focusOption"
        fun createMigration(logger: MessageErrorListener): Migration =
            object : Migration(11, 12) {
                // Goes through the cook_today_recipe rows one at a time and rewrites each image
                // JSON that parses to an object.
                override fun migrate(db: SupportSQLiteDatabase) {
                    val cursor = db.query("SELECT recipe_id, image FROM cook_today_recipe")
                    while (cursor.moveToNext()) {
                        try {
                            val recipeId = cursor.getLong(cursor.getColumnIndexOrThrow("recipe_id"))
                            val image = cursor.getString(cursor.getColumnIndexOrThrow("image"))
                            val json = Json
                            // Images that parse to a JSON array or primitive leave the loop
                            // through continue and stay unchanged.
                            val imageJsonObject = json.parseToJsonElement(image) as? JsonObject ?: continue
                            val updatedJsonObject = buildJsonObject {
                                // Only the top-level key is renamed and all other entries are
                                // copied in their order; for example
                                // {"url":"a","imageOffsetV2":{…}} becomes
                                // {"url":"a","focusOption":{…}}.
                                imageJsonObject.entries.forEach { (key, value) ->
                                    when (key) {
                                        "imageOffsetV2" -> put("focusOption", value)
                                        else -> put(key, value)
                                    }
                                }
                            }
                            // The new JSON and the id are passed as bound arguments instead of
                            // being placed into the SQL text.
                            db.execSQL(
                                "UPDATE cook_today_recipe SET image = ? WHERE recipe_id = ?",
                                arrayOf(
                                    json.encodeToString(JsonObject.serializer(), updatedJsonObject),
                                    recipeId
                                )
                            )
                        } catch (e: Exception) {
                            // A row that fails to read, parse or update is reported and skipped,
                            // so the loop moves on to the next row and the upgrade continues.
                            logger.onError(e)
                        }
                    }
                    // The cursor is closed only after the loop has gone through all rows.
                    cursor.close()
                }
            }

        private val plannedRecipesMigration = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Only recipe_id, image and bookmark_button_state accept NULL; all other columns
                // are NOT NULL and id is the primary key.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS planned_recipes (" +
                            "`id` TEXT NOT NULL, " +
                            "`planned_date` TEXT NOT NULL, " +
                            "`position` INTEGER NOT NULL, " +
                            "`type` TEXT NOT NULL, " +
                            "`recipe_id` TEXT, " +
                            "`title` TEXT NOT NULL, " +
                            "`image` TEXT, " +
                            "`bookmark_button_state` TEXT, " +
                            "`lorvibex_images` TEXT NOT NULL, " +
                            "`text` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`));"
                )
            }
        }

        private val plannedServingOffsetMigration = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // serving_offset is a nullable INTEGER, so plans that already exist read NULL for
                // it.
                db.execSQL("ALTER TABLE `planned_recipes`" + "ADD COLUMN `serving_offset` INTEGER")
            }
        }

        private val plannedPublishedMigration = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Adding a NOT NULL column to a table that may already hold rows needs a default,
                // so existing plans get 0.
                db.execSQL("ALTER TABLE `planned_recipes` "
                        + "ADD COLUMN `is_published` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    /**
     * Room invokes this callback when it creates the database file, which makes the copy below a
     * one-time step per install.
     */
    class JpMigrationCallback(private val context: Context) : RoomDatabase.Callback() {

        // Copies the legacy JP search history when the database is first created
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // Callback.onCreate is not a suspend function, so runBlocking holds the opening thread
            // until the legacy copy finishes.
            runBlocking {
                migrateJpSearchHistory(context, db)
            }
        }

        private suspend fun migrateJpSearchHistory(context: Context, db: SupportSQLiteDatabase) = suspendRunCatching {
            val oldDatabase = Room.databaseBuilder(
                context,
                JpSearchHistoryDatabase::class.java,
                "search_history_database"
            ).build()

            // The legacy database is closed in finally even if the read throws, and all histories
            // are loaded before any write starts.
            val searchHistories = try { oldDatabase.searchHistoryDao().getSearchHistories() } finally { oldDatabase.close() }
            // The inserts share one transaction, so they are committed together.
            db.beginTransaction()

            for (searchHistory in searchHistories) {
                // Adds the legacy id in milliseconds to the current time, so higher ids look more
                // recent; for example, ids 1 and 3 become now+1 and now+3 and keep their order.
                val lastQueryAtInMillis = DateTime.now()
                    .plusMillis(searchHistory.id.toInt())
                    .millis

                val values = ContentValues().apply {
                    // Each "▲" in the keyword is replaced by "-" before the keyword is stored as
                    // the query.
                    put("query", searchHistory.keyword.replace("▲", "-"))
                    put("last_queried_at", lastQueryAtInMillis)
                }

                // CONFLICT_IGNORE keeps the first row when two keywords become the same query;
                // "a▲b" and "a-b" both turn into "a-b", so the second one is dropped.
                db.insert(
                    "past_query",
                    SQLiteDatabase.CONFLICT_IGNORE,
                    values
                )
            }
            // Marks the transaction successful so that endTransaction commits the inserts; without
            // this call endTransaction rolls them back.
            db.setTransactionSuccessful()
            db.endTransaction()
        }
    }
}
