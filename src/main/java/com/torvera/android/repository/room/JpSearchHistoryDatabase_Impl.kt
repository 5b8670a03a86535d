/*
 * Defines a Room database holding four search-keyword tables that share one shape: an
 * autoincrement id and a non-null keyword. The open delegate creates, drops and validates these
 * tables for schema version 2. It also writes an identity hash into the master table, which Room
 * compares on later opens to detect schema changes. The invalidation tracker and clearAllTables
 * name the same four tables, so adding or renaming a table means editing every table list in this
 * class. The single DAO is built on first access and reused for the life of the database.
 */
package com.torvera.android.repository.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.localdb.SearchHistoryDataSource
import kotlin.reflect.KClass

@Suppress("ktlint:standard:filename", "ClassName", "PrivatePropertyName", "LocalVariableName")
public class JpSearchHistoryDatabase_Impl : JpSearchHistoryDatabase() {
  /**
   * Lazy, so the DAO is created once, on the first searchHistoryDao() call, and shared by all
   * later callers; it gets this database to run its queries against.
   */
  private val searchHistoryDao: Lazy<SearchHistoryDataSource> = lazy { SearchHistoryDaoImpl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version; the two strings are the current and legacy
    // identity hashes that Room checks against the value stored in room_master_table.
    val _schemaDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "d2aa696b4c0e459852954957dd748e57", "359ae2c5d5e1814142e427de168bea2f") {
      // Used on a fresh database; IF NOT EXISTS makes each statement a no-op when the table is
      // already present.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `my_recipes_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tsukurepo_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `myfolder_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL)")
        // The hash literal inserted next must equal the identity hash given to the delegate above,
        // or the next open would see a mismatch.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2aa696b4c0e459852954957dd748e57')")
      }

      // Drops only the four data tables and leaves room_master_table in place; used when the
      // schema is rebuilt from scratch.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `search_history`")
        connection.execSQL("DROP TABLE IF EXISTS `my_recipes_search_history`")
        connection.execSQL("DROP TABLE IF EXISTS `tsukurepo_search_history`")
        connection.execSQL("DROP TABLE IF EXISTS `myfolder_search_history`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up change tracking on every open so observers of the four tables are notified through
      // this connection.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes FTS sync triggers before migrations run; this schema has no FTS tables, as the
      // empty shadow-table map in createInvalidationTracker shows.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected definition of each table, reads the live one and compares them. It
      // returns at the first mismatch with a message giving both forms, so the result is valid
      // only when all four tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columnsSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, not-null, primary-key position (1 for id, 0 for
        // keyword, which is not in the key), default value and origin.
        columnsSearchHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        columnsSearchHistory.put("keyword", TableInfo.Column("keyword", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty, so the expected table has no foreign keys or indices, and an index
        // present on disk would make the comparison fail.
        val foreignKeysSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val indicesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchHistory: TableInfo = TableInfo("search_history", columnsSearchHistory,
            foreignKeysSearchHistory, indicesSearchHistory)
        // read loads the table's actual columns, keys and indices from the connection so equals
        // can compare them with the expected TableInfo.
        val _existingSearchHistory: TableInfo = read(connection, "search_history")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          // Example: if the on-disk keyword column allowed nulls, equals fails and the message
          // begins with the table and entity name, followed by the expected and found
          // descriptions.
          return ValidationResult(false,
              """
              |search_history(com.torvera.android.repository.room.SearchHistory).
              | Expected:
              |""".trimMargin() + _infoSearchHistory + """
              |
              | Found:
              |""".trimMargin() + _existingSearchHistory)
        }
        // The same check repeats for the remaining tables; since all four share one shape, a
        // column change must be made in every block.
        val columnsMyRecipesSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        columnsMyRecipesSearchHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        columnsMyRecipesSearchHistory.put("keyword", TableInfo.Column("keyword", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysMyRecipesSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val indicesMyRecipesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMyRecipesSearchHistory: TableInfo = TableInfo("my_recipes_search_history",
            columnsMyRecipesSearchHistory, foreignKeysMyRecipesSearchHistory,
            indicesMyRecipesSearchHistory)
        val _existingMyRecipesSearchHistory: TableInfo = read(connection,
            "my_recipes_search_history")
        if (!_infoMyRecipesSearchHistory.equals(_existingMyRecipesSearchHistory)) {
          return ValidationResult(false,
              """
              |my_recipes_search_history(com.torvera.android.repository.room.MyRecipesSearchHistory).
              | Expected:
              |""".trimMargin() + _infoMyRecipesSearchHistory + """
              |
              | Found:
              |""".trimMargin() + _existingMyRecipesSearchHistory)
        }
        val columnsTsukurepoSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        columnsTsukurepoSearchHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        columnsTsukurepoSearchHistory.put("keyword", TableInfo.Column("keyword", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysTsukurepoSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val indicesTsukurepoSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTsukurepoSearchHistory: TableInfo = TableInfo("tsukurepo_search_history",
            columnsTsukurepoSearchHistory, foreignKeysTsukurepoSearchHistory,
            indicesTsukurepoSearchHistory)
        val _existingTsukurepoSearchHistory: TableInfo = read(connection,
            "tsukurepo_search_history")
        if (!_infoTsukurepoSearchHistory.equals(_existingTsukurepoSearchHistory)) {
          return ValidationResult(false,
              """
              |tsukurepo_search_history(com.torvera.android.repository.room.TsukurepoSearchHistory).
              | Expected:
              |""".trimMargin() + _infoTsukurepoSearchHistory + """
              |
              | Found:
              |""".trimMargin() + _existingTsukurepoSearchHistory)
        }
        val columnsMyfolderSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        columnsMyfolderSearchHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        columnsMyfolderSearchHistory.put("keyword", TableInfo.Column("keyword", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysMyfolderSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val indicesMyfolderSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMyfolderSearchHistory: TableInfo = TableInfo("myfolder_search_history",
            columnsMyfolderSearchHistory, foreignKeysMyfolderSearchHistory,
            indicesMyfolderSearchHistory)
        val _existingMyfolderSearchHistory: TableInfo = read(connection,
            "myfolder_search_history")
        if (!_infoMyfolderSearchHistory.equals(_existingMyfolderSearchHistory)) {
          return ValidationResult(false,
              """
              |myfolder_search_history(com.torvera.android.repository.room.MyfolderSearchHistory).
              | Expected:
              |""".trimMargin() + _infoMyfolderSearchHistory + """
              |
              | Found:
              |""".trimMargin() + _existingMyfolderSearchHistory)
        }
        // Reached only when none of the four comparisons returned early.
        return ValidationResult(true, null)
      }
    }
    return _schemaDelegate
  }

  /**
   * false signals that no foreign keys need handling while the four tables are emptied.
   */
  public override fun clearAllTables() {
    super.performClear(false, "search_history", "my_recipes_search_history",
        "tsukurepo_search_history", "myfolder_search_history")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No FTS shadow tables and no views, so the tracker watches only the four named tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history",
        "my_recipes_search_history", "tsukurepo_search_history", "myfolder_search_history")
  }

  /**
   * No auto-migrations are declared, so an empty list is returned.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Empty because no auto-migration needs a spec class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecs
  }

  /**
   * Maps the DAO interface to its converter list, which getRequiredConverters returns empty.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SearchHistoryDataSource::class, SearchHistoryDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns the same lazily created DAO on every call.
   */
  public override fun searchHistoryDao(): SearchHistoryDataSource = searchHistoryDao.value
}
