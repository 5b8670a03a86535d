/*
 * Implements TorveraDatabase on Room by creating, dropping and checking eight SQLite tables,
 * listing migrations and type converter classes, and handing out DAO implementations. Room works
 * through the object returned by createOpenDelegate: it calls createAllTables on a new database,
 * calls the migration hooks on upgrade, calls onValidateSchema to compare the real tables with the
 * expected ones, and calls onOpen when the database opens. onOpen attaches the tracker built by
 * createInvalidationTracker to the connection. The same eight table names appear in
 * clearAllTables, the tracker, createAllTables, dropAllTables and the schema checks, so adding or
 * renaming a table means updating each of them. Every DAO is built lazily by a companion factory
 * that receives this database instance.
 */
package com.torvera.android.repository.room

import androidx.room.InvalidationTracker
import app.cache3.IngredientsConversionMultiplierCacheDao
import app.cache3.IngredientsConversionMultiplierCacheDaoImpl
import cysaren.SelbeRioRecipeDao
import cysaren.SelbeRioRecipeDaoImpl
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import kotlin.reflect.KClass
import app.localdb.Migration12To13
import app.localdb.Migration13To14
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.mylibrary.PastQueryDao as MyLibraryPastQueryDao
import app.mylibrary.PastQueryDaoImpl as MyLibraryPastQueryDaoImpl
import app.search6.PastQueryDao
import app.search6.PastQueryDaoImpl
import app.plan.repository.MealPlanRepository as PlannedRecipeDao
import app.plan.repository.PlannedRecipeDaoImpl
import app.recipe.edit.RecipeDraftDao_Impl
import app.recipe.edit.RecipeDraftDataSource
import androidx.room.RoomOpenDelegate
import search.filterhistory.SearchFilterHistoryDao
import search.filterhistory.SearchFilterHistoryDaoImpl
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import search.userhistory.SearchHistoryUserHistoryDao
import search.userhistory.SearchHistoryUserHistoryDaoImpl

internal class TorveraDatabase_Impl : TorveraDatabase() {
    /**
     * Each DAO field is a Kotlin lazy, so its implementation is built on the first call to the
     * matching accessor and reused after that. The default lazy mode synchronizes that first
     * creation, so concurrent first calls still share one instance per database object.
     */
    private val plannedRecipeDao: Lazy<PlannedRecipeDao> = lazy { createPlannedRecipeDao(this) }

    private val ingredientsConversionMultiplierCacheDao: Lazy<IngredientsConversionMultiplierCacheDao> = lazy {
        createIngredientsConversionDao(this)
    }

    private val pastQueryDao: Lazy<PastQueryDao> = lazy { createPastQueryDao(this) }

    private val recipeDraftDao: Lazy<RecipeDraftDataSource> = lazy { createRecipeDraftDao(this) }

    private val searchHistoryUserHistoryDao: Lazy<SearchHistoryUserHistoryDao> = lazy { createUserHistoryDao(this) }

    private val searchFilterHistoryDao: Lazy<SearchFilterHistoryDao> = lazy { createSearchFilterHistoryDao(this) }

    private val myLibraryPastQueryDao: Lazy<MyLibraryPastQueryDao> = lazy { createMyLibraryPastQueryDao(this) }

    private val selbeRioRecipeDao: Lazy<SelbeRioRecipeDao> = lazy { createSelbeRioRecipeDao(this) }

    /**
     * Empties the eight listed tables through RoomDatabase.performClear. The false first argument
     * fits this schema, in which onValidateSchema expects no foreign keys on any table. This list
     * must name the same tables that createAllTables makes, or a table keeps its rows after
     * clearing.
     */
    override fun clearAllTables() {
        super.performClear(
            false,
            "past_query", "my_library_past_query", "cook_today_recipe", "recipe_draft",
            "search_filter_histories", "ingredients_conversion_multiplier_cache",
            "search_history_user_history", "planned_recipes",
        )
    }

    /**
     * Both maps stay empty, so no view or alternate table name is mapped. The vararg names are the
     * tables whose changes the tracker reports, so a table created in createAllTables but left out
     * here would change without notifying observers.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val tableNameMap: MutableMap<String, String> = LinkedHashMap()
        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
        return InvalidationTracker(
            this, tableNameMap, viewTables,
            "past_query", "my_library_past_query", "cook_today_recipe", "recipe_draft",
            "search_filter_histories", "ingredients_conversion_multiplier_cache",
            "search_history_user_history", "planned_recipes",
        )
    }

    /**
     * Returns Migration12To13 before Migration13To14, one step each. The spec map argument is
     * never read.
     */
    override fun createAutoMigrations(autoAutoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> = buildList {
        this.add(Migration12To13())
        add(Migration13To14())
    }

    /**
     * The first argument is the schema version given to Room. The first hash string is the same
     * value that createAllTables stores in room_master_table.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate = object :
        RoomOpenDelegate(
            16,
            "fc083ed3a6b3bb4388ae5d65b624f229", "2d1166daf84a33086297f0f0b9e8addf",
        ) {
        // Every statement uses IF NOT EXISTS, so on a database that already has some of these
        // tables only the missing ones are created. The statements must agree column for column
        // with onValidateSchema; for example, past_query makes query TEXT NOT NULL its single
        // primary key column, which the check records as notNull true and key position 1.
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `past_query` (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `my_library_past_query` (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `cook_today_recipe` (`recipe_id` TEXT NOT NULL, `saved_at` INTEGER NOT NULL, `image` TEXT, PRIMARY KEY(`recipe_id`))")
            // rowId is the only autoincrementing key in the schema. Drafts are told apart by
            // recipeId through the unique index created next, so a second row with the same
            // recipeId breaks that index.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `recipe_draft` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipeId` TEXT NOT NULL, `recipe` TEXT NOT NULL)")
            connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_draft_recipeId` ON `recipe_draft` (`recipeId`)")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `search_filter_histories` (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `ingredients_conversion_multiplier_cache` (`recipe_id` TEXT NOT NULL, `amount_multiplier` TEXT NOT NULL, PRIMARY KEY(`recipe_id`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history_user_history` (`user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `torvera_id` TEXT NOT NULL, `image` TEXT, `saved_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
            // In planned_recipes, only recipe_id, image, bookmark_button_state and serving_offset
            // lack NOT NULL and so accept null.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `planned_recipes` (`id` TEXT NOT NULL, `planned_date` TEXT NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL, `recipe_id` TEXT, `title` TEXT NOT NULL, `image` TEXT, `bookmark_button_state` TEXT, `lorvibex_images` TEXT NOT NULL, `text` TEXT NOT NULL, `serving_offset` INTEGER, `is_published` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // room_master_table holds one row keyed by id, and INSERT OR REPLACE overwrites that
            // row rather than adding a second one when this runs again.
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc083ed3a6b3bb4388ae5d65b624f229')")
        }

        // Drops the same eight tables in the same order as createAllTables. room_master_table is
        // not named here, the recipe_draft index goes with its table in SQLite, and IF EXISTS lets
        // an already missing table pass without an error.
        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `past_query`")
            connection.execSQL("DROP TABLE IF EXISTS `my_library_past_query`")
            connection.execSQL("DROP TABLE IF EXISTS `cook_today_recipe`")
            connection.execSQL("DROP TABLE IF EXISTS `recipe_draft`")
            connection.execSQL("DROP TABLE IF EXISTS `search_filter_histories`")
            connection.execSQL("DROP TABLE IF EXISTS `ingredients_conversion_multiplier_cache`")
            connection.execSQL("DROP TABLE IF EXISTS `search_history_user_history`")
            connection.execSQL("DROP TABLE IF EXISTS `planned_recipes`")
        }

        // Nothing extra is done after table creation or before migration, so this hook and
        // onPreMigrate are left empty.
        override fun onCreate(connection: SQLiteConnection) {
        }

        // Opening the database must attach the invalidation tracker to the connection, or
        // observers of the tracked tables would not hear about changes. The companion's
        // setupConnection does this.
        override fun onOpen(connection: SQLiteConnection) {
            setupConnection(this@TorveraDatabase_Impl, connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
        }

        // After a migration runs, dropFtsSyncTriggers clears full-text-search sync triggers on the
        // connection. None of the tables created above is a full-text table.
        override fun onPostMigrate(connection: SQLiteConnection) {
            dropFtsSyncTriggers(connection)
        }

        // Checks the eight tables one at a time, in the order createAllTables makes them. For each
        // table it builds the expected TableInfo from column, foreign key and index sets, reads
        // the real one with TableInfo.read, and compares the two. The first table that differs
        // ends the check with a failed result whose message names the table, its entity class, and
        // both descriptions.
        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            val _columnsPastQuery: MutableMap<String, TableInfo.Column> = mutableMapOf()
            // Column arguments are name, type, notNull, primary key position, default value and
            // origin. Here query is non-null and position 1 in the key, while last_queried_at
            // below uses 0 because it is not part of the key.
            _columnsPastQuery["query"] = TableInfo.Column("query", "TEXT", true, 1,
                null, 1)
            _columnsPastQuery["last_queried_at"] = TableInfo.Column("last_queried_at", "INTEGER",
                true, 0, null, 1)
            // No table in this schema expects foreign keys, so this set and every later foreign
            // key set stay empty.
            val _foreignKeysPastQuery: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            // Index sets are also empty, except for recipe_draft, whose unique index on recipeId
            // is added below.
            val _indicesPastQuery: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoPastQuery: TableInfo = TableInfo("past_query", _columnsPastQuery,
                _foreignKeysPastQuery, _indicesPastQuery)
            val _existingPastQuery: TableInfo = TableInfo.read(connection,
                "past_query")
            if (!_infoPastQuery.equals(_existingPastQuery)) {
                return RoomOpenDelegate.ValidationResult(false,
                    "past_query(com.torvera.android.repository.search.PastQueryEntity).\n Expected:\n" + _infoPastQuery + "\n" + " Found:\n" + _existingPastQuery)
            }
            val _columnsMyLibraryPastQuery: MutableMap<String, TableInfo.Column> =
                mutableMapOf()
            _columnsMyLibraryPastQuery["query"] = TableInfo.Column("query", "TEXT", true,
                1, null, 1)
            _columnsMyLibraryPastQuery["last_queried_at"] = TableInfo.Column("last_queried_at",
                "INTEGER", true, 0, null, 1)
            val _foreignKeysMyLibraryPastQuery: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesMyLibraryPastQuery: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoMyLibraryPastQuery: TableInfo = TableInfo("my_library_past_query",
                _columnsMyLibraryPastQuery, _foreignKeysMyLibraryPastQuery, _indicesMyLibraryPastQuery)
            val _existingMyLibraryPastQuery: TableInfo =
                TableInfo.read(connection, "my_library_past_query")
            if (!_infoMyLibraryPastQuery.equals(_existingMyLibraryPastQuery)) {
                return RoomOpenDelegate.ValidationResult(false,
                    "my_library_past_query(com.torvera.android.repository.mylibrary.MyLibraryPastQueryEntity).\n Expected:\n" + _infoMyLibraryPastQuery + "\n" + " Found:\n" + _existingMyLibraryPastQuery)
            }
            val _columnsSelbeRioRecipe: MutableMap<String, TableInfo.Column> =
                mutableMapOf()
            _columnsSelbeRioRecipe["recipe_id"] = TableInfo.Column("recipe_id", "TEXT", true, 1,
                null, 1)
            _columnsSelbeRioRecipe["saved_at"] = TableInfo.Column("saved_at", "INTEGER", true,
                0, null, 1)
            _columnsSelbeRioRecipe["image"] = TableInfo.Column("image", "TEXT", false, 0,
                null, 1)
            val _foreignKeysSelbeRioRecipe: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesSelbeRioRecipe: MutableSet<TableInfo.Index> = mutableSetOf()
            // The cook_today_recipe table is checked under SelbeRioRecipe local names. Only the
            // string passed to TableInfo and TableInfo.read has to match the CREATE statement.
            val _infoSelbeRioRecipe: TableInfo = TableInfo("cook_today_recipe",
                _columnsSelbeRioRecipe, _foreignKeysSelbeRioRecipe, _indicesSelbeRioRecipe)
            val _existingSelbeRioRecipe: TableInfo =
                TableInfo.read(connection, "cook_today_recipe")
            if (!_infoSelbeRioRecipe.equals(_existingSelbeRioRecipe)) {
                return RoomOpenDelegate.ValidationResult(false,
                    "cook_today_recipe(com.torvera.android.repository.selberio.SelbeRioRecipeEntity).\n Expected:\n" + _infoSelbeRioRecipe + "\n" + " Found:\n" + _existingSelbeRioRecipe)
            }
            val _columnsRecipeDraft: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsRecipeDraft["rowId"] = TableInfo.Column("rowId", "INTEGER", true, 1,
                null, 1)
            _columnsRecipeDraft["recipeId"] = TableInfo.Column("recipeId", "TEXT", true, 0,
                null, 1)
            _columnsRecipeDraft["recipe"] = TableInfo.Column("recipe", "TEXT", true, 0, null,
                1)
            val _foreignKeysRecipeDraft: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesRecipeDraft: MutableSet<TableInfo.Index> = mutableSetOf()
            // The expected index must match the CREATE UNIQUE INDEX statement exactly: the name
            // index_recipe_draft_recipeId, unique true, and the single column recipeId in
            // ascending order.
            _indicesRecipeDraft.add(TableInfo.Index("index_recipe_draft_recipeId", true,
                listOf("recipeId"), listOf("ASC")))
            val _infoRecipeDraft: TableInfo = TableInfo("recipe_draft",
                _columnsRecipeDraft, _foreignKeysRecipeDraft, _indicesRecipeDraft)
            val _existingRecipeDraft: TableInfo =
                TableInfo.read(connection, "recipe_draft")
            if (!_infoRecipeDraft.equals(_existingRecipeDraft)) {
                return RoomOpenDelegate.ValidationResult(false,
                    "recipe_draft(com.torvera.android.repository.recipe.RecipeDraftEntity).\n Expected:\n" + _infoRecipeDraft + "\n" + " Found:\n" + _existingRecipeDraft)
            }
            val _columnsSearchFilterHistoryEntity: MutableMap<String, TableInfo.Column> =
                mutableMapOf()
            _columnsSearchFilterHistoryEntity["query"] = TableInfo.Column("query", "TEXT",
                true, 1, null, 1)
            _columnsSearchFilterHistoryEntity["last_queried_at"] =
                TableInfo.Column("last_queried_at", "INTEGER", true, 0, null, 1)
            val _foreignKeysSearchFilterHistoryEntity: MutableSet<TableInfo.ForeignKey> =
                mutableSetOf()
            val _indicesSearchFilterHistoryEntity: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoSearchFilterHistoryEntity: TableInfo = TableInfo("search_filter_histories",
                _columnsSearchFilterHistoryEntity, _foreignKeysSearchFilterHistoryEntity,
                _indicesSearchFilterHistoryEntity)
            val _existingSearchFilterHistoryEntity: TableInfo =
                TableInfo.read(connection, "search_filter_histories")
            if (!_infoSearchFilterHistoryEntity.equals(_existingSearchFilterHistoryEntity)) {
                return RoomOpenDelegate.ValidationResult(false,
                    "search_filter_histories(com.torvera.android.repository.search.searchfilter.SearchFilterHistoryEntity).\n Expected:\n" + _infoSearchFilterHistoryEntity + "\n" + " Found:\n" + _existingSearchFilterHistoryEntity)
            }
            val _columnsIngredientsConversionMultiplierCacheEntity: MutableMap<String,
                    TableInfo.Column> = mutableMapOf()
            _columnsIngredientsConversionMultiplierCacheEntity["recipe_id"] =
                TableInfo.Column("recipe_id", "TEXT", true, 1, null, 1)
            _columnsIngredientsConversionMultiplierCacheEntity["amount_multiplier"] =
                TableInfo.Column("amount_multiplier", "TEXT", true, 0, null, 1)
            val _foreignKeysIngredientsConversionMultiplierCacheEntity: MutableSet<TableInfo.ForeignKey>
                    = mutableSetOf()
            val _indicesIngredientsConversionMultiplierCacheEntity:
                    MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoIngredientsConversionMultiplierCacheEntity: TableInfo =
                TableInfo("ingredients_conversion_multiplier_cache",
                _columnsIngredientsConversionMultiplierCacheEntity,
                _foreignKeysIngredientsConversionMultiplierCacheEntity,
                _indicesIngredientsConversionMultiplierCacheEntity)
            val _existingIngredientsConversionMultiplierCacheEntity: TableInfo =
                TableInfo.read(connection, "ingredients_conversion_multiplier_cache")
            if (!_infoIngredientsConversionMultiplierCacheEntity.equals(_existingIngredientsConversionMultiplierCacheEntity)) {
                return RoomOpenDelegate.ValidationResult(false,
                    "ingredients_conversion_multiplier_cache(com.torvera.android.repository.recipe.cache.IngredientsConversionMultiplierCacheEntity).\n Expected:\n" + _infoIngredientsConversionMultiplierCacheEntity + "\n" + " Found:\n" + _existingIngredientsConversionMultiplierCacheEntity)
            }
            val _columnsSearchHistoryUserHistoryEntity: MutableMap<String, TableInfo.Column>
                    = mutableMapOf()
            _columnsSearchHistoryUserHistoryEntity["user_id"] = TableInfo.Column("user_id",
                "TEXT", true, 1, null, 1)
            _columnsSearchHistoryUserHistoryEntity["name"] = TableInfo.Column("name", "TEXT",
                true, 0, null, 1)
            _columnsSearchHistoryUserHistoryEntity["torvera_id"] = TableInfo.Column("torvera_id",
                "TEXT", true, 0, null, 1)
            _columnsSearchHistoryUserHistoryEntity["image"] = TableInfo.Column("image", "TEXT",
                false, 0, null, 1)
            _columnsSearchHistoryUserHistoryEntity["saved_at"] =
                TableInfo.Column("saved_at", "INTEGER", true, 0, null, 1)
            val _foreignKeysSearchHistoryUserHistoryEntity:
                    MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesSearchHistoryUserHistoryEntity:
                    MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoSearchHistoryUserHistoryEntity: TableInfo =
                TableInfo("search_history_user_history",
                _columnsSearchHistoryUserHistoryEntity,
                _foreignKeysSearchHistoryUserHistoryEntity,
                _indicesSearchHistoryUserHistoryEntity)
            val _existingSearchHistoryUserHistoryEntity: TableInfo =
                TableInfo.read(connection, "search_history_user_history")
            if (!_infoSearchHistoryUserHistoryEntity.equals(_existingSearchHistoryUserHistoryEntity)) {
                return RoomOpenDelegate.ValidationResult(false,
                    "search_history_user_history(com.torvera.android.repository.search.userhistory.SearchHistoryUserHistoryEntity).\n Expected:\n" + _infoSearchHistoryUserHistoryEntity + "\n" + " Found:\n" + _existingSearchHistoryUserHistoryEntity)
            }
            val _columnsPlannedRecipeEntity: MutableMap<String, TableInfo.Column> =
                mutableMapOf()
            _columnsPlannedRecipeEntity["id"] = TableInfo.Column("id", "TEXT", true, 1, null,
                1)
            _columnsPlannedRecipeEntity["planned_date"] = TableInfo.Column("planned_date", "TEXT",
                true, 0, null, 1)
            _columnsPlannedRecipeEntity["position"] = TableInfo.Column("position", "INTEGER", true,
                0, null, 1)
            _columnsPlannedRecipeEntity["type"] = TableInfo.Column("type", "TEXT", true, 0,
                null, 1)
            // recipe_id is expected to be nullable (notNull false) to agree with its CREATE
            // column, which has no NOT NULL. Changing one without the other fails validation.
            _columnsPlannedRecipeEntity["recipe_id"] = TableInfo.Column("recipe_id", "TEXT", false
                , 0, null, 1)
            _columnsPlannedRecipeEntity["title"] = TableInfo.Column("title", "TEXT", true, 0, null,
                1)
            _columnsPlannedRecipeEntity["image"] = TableInfo.Column("image", "TEXT", false, 0, null,
                1)
            _columnsPlannedRecipeEntity["bookmark_button_state"] =
                TableInfo.Column("bookmark_button_state", "TEXT", false, 0, null, 1)
            _columnsPlannedRecipeEntity["lorvibex_images"] =
                TableInfo.Column("lorvibex_images", "TEXT", true, 0, null, 1)
            _columnsPlannedRecipeEntity["text"] = TableInfo.Column("text", "TEXT", true, 0, null,
                1)
            _columnsPlannedRecipeEntity["serving_offset"] = TableInfo.Column("serving_offset",
                "INTEGER", false, 0, null, 1)
            _columnsPlannedRecipeEntity["is_published"] = TableInfo.Column("is_published", "INTEGER",
                true, 0, null, 1)
            val _foreignKeysPlannedRecipeEntity: MutableSet<TableInfo.ForeignKey> =
                mutableSetOf()
            val _indicesPlannedRecipeEntity: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoPlannedRecipeEntity: TableInfo = TableInfo("planned_recipes",
                _columnsPlannedRecipeEntity, _foreignKeysPlannedRecipeEntity,
                _indicesPlannedRecipeEntity)
            val _existingPlannedRecipeEntity: TableInfo =
                TableInfo.read(connection, "planned_recipes")
            if (!_infoPlannedRecipeEntity.equals(_existingPlannedRecipeEntity)) {
                return RoomOpenDelegate.ValidationResult(false,
                    "planned_recipes(com.torvera.android.repository.plan.PlannedRecipeEntity).\n Expected:\n" + _infoPlannedRecipeEntity + "\n" + " Found:\n" + _existingPlannedRecipeEntity)
            }
            // This point is reached only after all eight comparisons have matched.
            return RoomOpenDelegate.ValidationResult(true, null)
        }
    }

    /**
     * Returns an empty set, so no auto-migration spec class is required. createAutoMigrations does
     * not read its spec map either.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Pairs each of the eight DAO interface types with the list of classes its implementation's
     * companion reports, whatever name that companion uses for it. The keys use the aliased
     * imports, so PlannedRecipeDao here is MealPlanRepository and MyLibraryPastQueryDao is the
     * app.mylibrary PastQueryDao.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
        this.put(RecipeDraftDataSource::class,
            RecipeDraftDao_Impl.Companion.getTypeSerializers())
        this.put(SelbeRioRecipeDao::class,
            SelbeRioRecipeDaoImpl.Companion.requiredTypeConverters)
        put(PastQueryDao::class,
            PastQueryDaoImpl.Companion.getRequiredConverters())
        this.put(IngredientsConversionMultiplierCacheDao::class,
            IngredientsConversionMultiplierCacheDaoImpl.Companion.getTypeConverters())
        this.put(SearchHistoryUserHistoryDao::class,
            SearchHistoryUserHistoryDaoImpl.Companion.getRequiredConverters())
        this.put(MyLibraryPastQueryDao::class,
            MyLibraryPastQueryDaoImpl.Companion.getDescriptors())
        this.put(PlannedRecipeDao::class,
            PlannedRecipeDaoImpl.Companion.getRequiredConverters())
        this.put(SearchFilterHistoryDao::class,
            SearchFilterHistoryDaoImpl.Companion.getMigrations())
    }

    /**
     * Each accessor returns the lazy value declared above: the first call creates the DAO, and
     * later calls return that same object.
     */
    public override fun pastQueryDao(): PastQueryDao = pastQueryDao.value

    public override fun searchFilterHistoryDao(): SearchFilterHistoryDao =
        searchFilterHistoryDao.value

    public override fun ingredientsConversionMultiplierCacheDao(): IngredientsConversionMultiplierCacheDao =
        ingredientsConversionMultiplierCacheDao.value

    public override fun plannedRecipeDao(): PlannedRecipeDao =
        plannedRecipeDao.value

    public override fun selbeRioRecipeDao(): SelbeRioRecipeDao = selbeRioRecipeDao.value

    public override fun recipeDraftDao(): RecipeDraftDataSource = recipeDraftDao.value

    public override fun searchHistoryUserHistoryDao(): SearchHistoryUserHistoryDao =
        searchHistoryUserHistoryDao.value

    public override fun myLibraryPastQueryDao(): MyLibraryPastQueryDao =
        myLibraryPastQueryDao.value

    /**
     * These private factories are used only by the lazy fields, and each one wraps the given
     * database in the matching implementation class.
     */
    companion object {
        private fun createPastQueryDao(_db: TorveraDatabase_Impl): PastQueryDaoImpl =
            PastQueryDaoImpl(_db)

        private fun createSearchFilterHistoryDao(_db: TorveraDatabase_Impl):
                SearchFilterHistoryDaoImpl = SearchFilterHistoryDaoImpl(_db)

        private fun createIngredientsConversionDao(_db: TorveraDatabase_Impl): IngredientsConversionMultiplierCacheDaoImpl =
            IngredientsConversionMultiplierCacheDaoImpl(_db)

        private fun createPlannedRecipeDao(_db: TorveraDatabase_Impl): PlannedRecipeDaoImpl =
            PlannedRecipeDaoImpl(_db)

        private fun createSelbeRioRecipeDao(_db: TorveraDatabase_Impl): SelbeRioRecipeDaoImpl = SelbeRioRecipeDaoImpl(_db)

        private fun createRecipeDraftDao(_db: TorveraDatabase_Impl): RecipeDraftDao_Impl =
            RecipeDraftDao_Impl(_db)

        private fun createUserHistoryDao(_db: TorveraDatabase_Impl): SearchHistoryUserHistoryDaoImpl =
            SearchHistoryUserHistoryDaoImpl(_db)

        private fun createMyLibraryPastQueryDao(_db: TorveraDatabase_Impl): MyLibraryPastQueryDaoImpl
                = MyLibraryPastQueryDaoImpl(_db)

        /**
         * Called from onOpen, it passes the newly opened connection to the database's invalidation
         * tracker setup.
         */
        private fun setupConnection(_db: TorveraDatabase_Impl, connection: SQLiteConnection) {
            _db.internalInitInvalidationTracker(connection)
        }
    }
}
