package com.torvera.android.repository.room

import androidx.room.InvalidationTracker
import app.cache3.IngredientsConversionMultiplierCacheDao
import app.cache3.IngredientsConversionMultiplierCacheDaoImpl
import cysaren.SelbeRioRecipeDao
import cysaren.SelbeRioRecipeDaoImpl
import dbschema.CommentableMapper
import dbschema.MigrationHelper
import kotlin.reflect.KClass
import app.localdb.Migration12To13
import app.localdb.Migration13To14
import migration.MigrationSpec
import migration.SchemaMigration
import mylibrary.MyLibraryPastQueryDao
import mylibrary.MyLibraryPastQueryDaoImpl
import pastquery.PastQueryDao
import pastquery.PastQueryDaoImpl
import plannedrecipe.PlannedRecipeDao
import plannedrecipe.PlannedRecipeDaoImpl
import app.recipe.edit.RecipeDraftDao_Impl
import app.recipe.edit.RecipeDraftDataSource
import db.schema.DatabaseSchemaDelegate
import search.filterhistory.SearchFilterHistoryDao
import search.filterhistory.SearchFilterHistoryDaoImpl
import sqlconnection.DbConnection
import sqlconnection.SqlExecutor
import search.userhistory.SearchHistoryUserHistoryDao
import search.userhistory.SearchHistoryUserHistoryDaoImpl

/**
 * The same eight table names appear in clearAllTables, createInvalidationTracker, createAllTables,
 * dropAllTables and onValidateSchema, and must be kept in step when a table is added or renamed.
 */
internal class TorveraDatabase_Impl : TorveraDatabase() {
    /**
     * Each DAO is built on first access and then reused, and it gets this database as its owner.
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
     * Empties every table this database creates; a table missing from this list would keep its
     * rows.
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
     * Only tables named here notify observers of changes. Both maps stay empty because there are
     * no shadow tables and no views.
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
     * The specs map is not read, since neither migration needs a spec, which matches the empty set
     * from getRequiredAutoMigrationSpecClasses. The list covers 12 to 13, then 13 to 14.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out MigrationSpec>, MigrationSpec>):
            List<SchemaMigration> = buildList {
        this.add(Migration12To13())
        add(Migration13To14())
    }

    /**
     * Schema version 16 with two identity hashes. The first hash must equal the one written into
     * room_master_table by createAllTables.
     */
    protected override fun createOpenDelegate(): DatabaseSchemaDelegate = object :
        DatabaseSchemaDelegate(
            16,
            "fc083ed3a6b3bb4388ae5d65b624f229", "2d1166daf84a33086297f0f0b9e8addf",
        ) {
        // Every statement uses IF NOT EXISTS, so running this against a database that already has
        // some of the tables does not fail.
        override fun createAllTables(connection: DbConnection) {
            SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `past_query` (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`))")
            SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `my_library_past_query` (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`))")
            SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cook_today_recipe` (`recipe_id` TEXT NOT NULL, `saved_at` INTEGER NOT NULL, `image` TEXT, PRIMARY KEY(`recipe_id`))")
            // rowId is assigned by SQLite. recipeId is not the key, but the unique index below
            // allows only one draft per recipeId, so a second insert for the same recipeId
            // conflicts.
            SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `recipe_draft` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipeId` TEXT NOT NULL, `recipe` TEXT NOT NULL)")
            SqlExecutor.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_draft_recipeId` ON `recipe_draft` (`recipeId`)")
            SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `search_filter_histories` (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`))")
            SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ingredients_conversion_multiplier_cache` (`recipe_id` TEXT NOT NULL, `amount_multiplier` TEXT NOT NULL, PRIMARY KEY(`recipe_id`))")
            SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `search_history_user_history` (`user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `torvera_id` TEXT NOT NULL, `image` TEXT, `saved_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
            // recipe_id, image, bookmark_button_state and serving_offset may be null; every other
            // column is NOT NULL and has no default, so inserts must supply them.
            SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `planned_recipes` (`id` TEXT NOT NULL, `planned_date` TEXT NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL, `recipe_id` TEXT, `title` TEXT NOT NULL, `image` TEXT, `bookmark_button_state` TEXT, `lorvibex_images` TEXT NOT NULL, `text` TEXT NOT NULL, `serving_offset` INTEGER, `is_published` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // Holds the identity hash of the schema that created the file.
            SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // The fixed id keeps a single row; INSERT OR REPLACE overwrites it rather than adding
            // a second.
            SqlExecutor.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc083ed3a6b3bb4388ae5d65b624f229')")
        }

        // room_master_table is not dropped here; createAllTables replaces its row. Dropping
        // recipe_draft also removes its unique index.
        override fun dropAllTables(connection: DbConnection) {
            SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `past_query`")
            SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `my_library_past_query`")
            SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `cook_today_recipe`")
            SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `recipe_draft`")
            SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `search_filter_histories`")
            SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `ingredients_conversion_multiplier_cache`")
            SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `search_history_user_history`")
            SqlExecutor.execSQL(connection, "DROP TABLE IF EXISTS `planned_recipes`")
        }

        override fun onCreate(connection: DbConnection) {
        }

        // Sets up the invalidation tracker for each connection that is opened, so observers see
        // changes made through it.
        override fun onOpen(connection: DbConnection) {
            setupConnection(this@TorveraDatabase_Impl, connection)
        }

        override fun onPreMigrate(connection: DbConnection) {
        }

        // Runs after the migration steps have completed.
        override fun onPostMigrate(connection: DbConnection) {
            MigrationHelper.finishMigration(connection)
        }

        // Compares the expected shape of each table with what is on disk. It returns on the first
        // mismatch, so later tables are not checked in that call.
        override fun onValidateSchema(connection: DbConnection): DatabaseSchemaDelegate.ValidationResult {
            val _columnsPastQuery: MutableMap<String, CommentableMapper.Column> = mutableMapOf()
            // The third argument mirrors NOT NULL in createAllTables. The fourth is the column's
            // place in the primary key, 1 for these single-column keys and 0 for columns outside
            // the key.
            _columnsPastQuery["query"] = CommentableMapper.Column("query", "TEXT", true, 1,
                null, 1)
            _columnsPastQuery["last_queried_at"] = CommentableMapper.Column("last_queried_at", "INTEGER",
                true, 0, null, 1)
            // Empty sets mean the table on disk must have no foreign keys and no indices for the
            // comparison to pass.
            val _foreignKeysPastQuery: MutableSet<CommentableMapper.ForeignKey> = mutableSetOf()
            val _indicesPastQuery: MutableSet<CommentableMapper.Index> = mutableSetOf()
            val _infoPastQuery: CommentableMapper = CommentableMapper("past_query", _columnsPastQuery,
                _foreignKeysPastQuery, _indicesPastQuery)
            val _existingPastQuery: CommentableMapper = CommentableMapper.Companion.read(connection,
                "past_query")
            // The message names the table and its entity class and prints the expected and found
            // layouts.
            if (!_infoPastQuery.equals(_existingPastQuery)) {
                return DatabaseSchemaDelegate.ValidationResult(false,
                    "past_query(com.torvera.android.repository.search.PastQueryEntity).\n Expected:\n" + _infoPastQuery + "\n" + " Found:\n" + _existingPastQuery)
            }
            val _columnsMyLibraryPastQuery: MutableMap<String, CommentableMapper.Column> =
                mutableMapOf()
            _columnsMyLibraryPastQuery["query"] = CommentableMapper.Column("query", "TEXT", true,
                1, null, 1)
            _columnsMyLibraryPastQuery["last_queried_at"] = CommentableMapper.Column("last_queried_at",
                "INTEGER", true, 0, null, 1)
            val _foreignKeysMyLibraryPastQuery: MutableSet<CommentableMapper.ForeignKey> = mutableSetOf()
            val _indicesMyLibraryPastQuery: MutableSet<CommentableMapper.Index> = mutableSetOf()
            val _infoMyLibraryPastQuery: CommentableMapper = CommentableMapper("my_library_past_query",
                _columnsMyLibraryPastQuery, _foreignKeysMyLibraryPastQuery, _indicesMyLibraryPastQuery)
            val _existingMyLibraryPastQuery: CommentableMapper =
                CommentableMapper.Companion.read(connection, "my_library_past_query")
            if (!_infoMyLibraryPastQuery.equals(_existingMyLibraryPastQuery)) {
                return DatabaseSchemaDelegate.ValidationResult(false,
                    "my_library_past_query(com.torvera.android.repository.mylibrary.MyLibraryPastQueryEntity).\n Expected:\n" + _infoMyLibraryPastQuery + "\n" + " Found:\n" + _existingMyLibraryPastQuery)
            }
            val _columnsSelbeRioRecipe: MutableMap<String, CommentableMapper.Column> =
                mutableMapOf()
            _columnsSelbeRioRecipe["recipe_id"] = CommentableMapper.Column("recipe_id", "TEXT", true, 1,
                null, 1)
            _columnsSelbeRioRecipe["saved_at"] = CommentableMapper.Column("saved_at", "INTEGER", true,
                0, null, 1)
            _columnsSelbeRioRecipe["image"] = CommentableMapper.Column("image", "TEXT", false, 0,
                null, 1)
            val _foreignKeysSelbeRioRecipe: MutableSet<CommentableMapper.ForeignKey> = mutableSetOf()
            val _indicesSelbeRioRecipe: MutableSet<CommentableMapper.Index> = mutableSetOf()
            val _infoSelbeRioRecipe: CommentableMapper = CommentableMapper("cook_today_recipe",
                _columnsSelbeRioRecipe, _foreignKeysSelbeRioRecipe, _indicesSelbeRioRecipe)
            val _existingSelbeRioRecipe: CommentableMapper =
                CommentableMapper.Companion.read(connection, "cook_today_recipe")
            if (!_infoSelbeRioRecipe.equals(_existingSelbeRioRecipe)) {
                return DatabaseSchemaDelegate.ValidationResult(false,
                    "cook_today_recipe(com.torvera.android.repository.selberio.SelbeRioRecipeEntity).\n Expected:\n" + _infoSelbeRioRecipe + "\n" + " Found:\n" + _existingSelbeRioRecipe)
            }
            val _columnsRecipeDraft: MutableMap<String, CommentableMapper.Column> = mutableMapOf()
            _columnsRecipeDraft["rowId"] = CommentableMapper.Column("rowId", "INTEGER", true, 1,
                null, 1)
            _columnsRecipeDraft["recipeId"] = CommentableMapper.Column("recipeId", "TEXT", true, 0,
                null, 1)
            _columnsRecipeDraft["recipe"] = CommentableMapper.Column("recipe", "TEXT", true, 0, null,
                1)
            val _foreignKeysRecipeDraft: MutableSet<CommentableMapper.ForeignKey> = mutableSetOf()
            val _indicesRecipeDraft: MutableSet<CommentableMapper.Index> = mutableSetOf()
            // Must match the unique index created in createAllTables: same name, unique, recipeId,
            // ascending.
            _indicesRecipeDraft.add(CommentableMapper.Index("index_recipe_draft_recipeId", true,
                listOf("recipeId"), listOf("ASC")))
            val _infoRecipeDraft: CommentableMapper = CommentableMapper("recipe_draft",
                _columnsRecipeDraft, _foreignKeysRecipeDraft, _indicesRecipeDraft)
            val _existingRecipeDraft: CommentableMapper =
                CommentableMapper.Companion.read(connection, "recipe_draft")
            if (!_infoRecipeDraft.equals(_existingRecipeDraft)) {
                return DatabaseSchemaDelegate.ValidationResult(false,
                    "recipe_draft(com.torvera.android.repository.recipe.RecipeDraftEntity).\n Expected:\n" + _infoRecipeDraft + "\n" + " Found:\n" + _existingRecipeDraft)
            }
            val _columnsSearchFilterHistoryEntity: MutableMap<String, CommentableMapper.Column> =
                mutableMapOf()
            _columnsSearchFilterHistoryEntity["query"] = CommentableMapper.Column("query", "TEXT",
                true, 1, null, 1)
            _columnsSearchFilterHistoryEntity["last_queried_at"] =
                CommentableMapper.Column("last_queried_at", "INTEGER", true, 0, null, 1)
            val _foreignKeysSearchFilterHistoryEntity: MutableSet<CommentableMapper.ForeignKey> =
                mutableSetOf()
            val _indicesSearchFilterHistoryEntity: MutableSet<CommentableMapper.Index> = mutableSetOf()
            val _infoSearchFilterHistoryEntity: CommentableMapper = CommentableMapper("search_filter_histories",
                _columnsSearchFilterHistoryEntity, _foreignKeysSearchFilterHistoryEntity,
                _indicesSearchFilterHistoryEntity)
            val _existingSearchFilterHistoryEntity: CommentableMapper =
                CommentableMapper.Companion.read(connection, "search_filter_histories")
            if (!_infoSearchFilterHistoryEntity.equals(_existingSearchFilterHistoryEntity)) {
                return DatabaseSchemaDelegate.ValidationResult(false,
                    "search_filter_histories(com.torvera.android.repository.search.searchfilter.SearchFilterHistoryEntity).\n Expected:\n" + _infoSearchFilterHistoryEntity + "\n" + " Found:\n" + _existingSearchFilterHistoryEntity)
            }
            val _columnsIngredientsConversionMultiplierCacheEntity: MutableMap<String,
                    CommentableMapper.Column> = mutableMapOf()
            _columnsIngredientsConversionMultiplierCacheEntity["recipe_id"] =
                CommentableMapper.Column("recipe_id", "TEXT", true, 1, null, 1)
            _columnsIngredientsConversionMultiplierCacheEntity["amount_multiplier"] =
                CommentableMapper.Column("amount_multiplier", "TEXT", true, 0, null, 1)
            val _foreignKeysIngredientsConversionMultiplierCacheEntity: MutableSet<CommentableMapper.ForeignKey>
                    = mutableSetOf()
            val _indicesIngredientsConversionMultiplierCacheEntity:
                    MutableSet<CommentableMapper.Index> = mutableSetOf()
            val _infoIngredientsConversionMultiplierCacheEntity: CommentableMapper =
                CommentableMapper("ingredients_conversion_multiplier_cache",
                _columnsIngredientsConversionMultiplierCacheEntity,
                _foreignKeysIngredientsConversionMultiplierCacheEntity,
                _indicesIngredientsConversionMultiplierCacheEntity)
            val _existingIngredientsConversionMultiplierCacheEntity: CommentableMapper =
                CommentableMapper.Companion.read(connection, "ingredients_conversion_multiplier_cache")
            if (!_infoIngredientsConversionMultiplierCacheEntity.equals(_existingIngredientsConversionMultiplierCacheEntity)) {
                return DatabaseSchemaDelegate.ValidationResult(false,
                    "ingredients_conversion_multiplier_cache(com.torvera.android.repository.recipe.cache.IngredientsConversionMultiplierCacheEntity).\n Expected:\n" + _infoIngredientsConversionMultiplierCacheEntity + "\n" + " Found:\n" + _existingIngredientsConversionMultiplierCacheEntity)
            }
            val _columnsSearchHistoryUserHistoryEntity: MutableMap<String, CommentableMapper.Column>
                    = mutableMapOf()
            _columnsSearchHistoryUserHistoryEntity["user_id"] = CommentableMapper.Column("user_id",
                "TEXT", true, 1, null, 1)
            _columnsSearchHistoryUserHistoryEntity["name"] = CommentableMapper.Column("name", "TEXT",
                true, 0, null, 1)
            _columnsSearchHistoryUserHistoryEntity["torvera_id"] = CommentableMapper.Column("torvera_id",
                "TEXT", true, 0, null, 1)
            _columnsSearchHistoryUserHistoryEntity["image"] = CommentableMapper.Column("image", "TEXT",
                false, 0, null, 1)
            _columnsSearchHistoryUserHistoryEntity["saved_at"] =
                CommentableMapper.Column("saved_at", "INTEGER", true, 0, null, 1)
            val _foreignKeysSearchHistoryUserHistoryEntity:
                    MutableSet<CommentableMapper.ForeignKey> = mutableSetOf()
            val _indicesSearchHistoryUserHistoryEntity:
                    MutableSet<CommentableMapper.Index> = mutableSetOf()
            val _infoSearchHistoryUserHistoryEntity: CommentableMapper =
                CommentableMapper("search_history_user_history",
                _columnsSearchHistoryUserHistoryEntity,
                _foreignKeysSearchHistoryUserHistoryEntity,
                _indicesSearchHistoryUserHistoryEntity)
            val _existingSearchHistoryUserHistoryEntity: CommentableMapper =
                CommentableMapper.Companion.read(connection, "search_history_user_history")
            if (!_infoSearchHistoryUserHistoryEntity.equals(_existingSearchHistoryUserHistoryEntity)) {
                return DatabaseSchemaDelegate.ValidationResult(false,
                    "search_history_user_history(com.torvera.android.repository.search.userhistory.SearchHistoryUserHistoryEntity).\n Expected:\n" + _infoSearchHistoryUserHistoryEntity + "\n" + " Found:\n" + _existingSearchHistoryUserHistoryEntity)
            }
            val _columnsPlannedRecipeEntity: MutableMap<String, CommentableMapper.Column> =
                mutableMapOf()
            _columnsPlannedRecipeEntity["id"] = CommentableMapper.Column("id", "TEXT", true, 1, null,
                1)
            _columnsPlannedRecipeEntity["planned_date"] = CommentableMapper.Column("planned_date", "TEXT",
                true, 0, null, 1)
            _columnsPlannedRecipeEntity["position"] = CommentableMapper.Column("position", "INTEGER", true,
                0, null, 1)
            _columnsPlannedRecipeEntity["type"] = CommentableMapper.Column("type", "TEXT", true, 0,
                null, 1)
            _columnsPlannedRecipeEntity["recipe_id"] = CommentableMapper.Column("recipe_id", "TEXT", false
                , 0, null, 1)
            _columnsPlannedRecipeEntity["title"] = CommentableMapper.Column("title", "TEXT", true, 0, null,
                1)
            _columnsPlannedRecipeEntity["image"] = CommentableMapper.Column("image", "TEXT", false, 0, null,
                1)
            _columnsPlannedRecipeEntity["bookmark_button_state"] =
                CommentableMapper.Column("bookmark_button_state", "TEXT", false, 0, null, 1)
            _columnsPlannedRecipeEntity["lorvibex_images"] =
                CommentableMapper.Column("lorvibex_images", "TEXT", true, 0, null, 1)
            _columnsPlannedRecipeEntity["text"] = CommentableMapper.Column("text", "TEXT", true, 0, null,
                1)
            _columnsPlannedRecipeEntity["serving_offset"] = CommentableMapper.Column("serving_offset",
                "INTEGER", false, 0, null, 1)
            _columnsPlannedRecipeEntity["is_published"] = CommentableMapper.Column("is_published", "INTEGER",
                true, 0, null, 1)
            val _foreignKeysPlannedRecipeEntity: MutableSet<CommentableMapper.ForeignKey> =
                mutableSetOf()
            val _indicesPlannedRecipeEntity: MutableSet<CommentableMapper.Index> = mutableSetOf()
            val _infoPlannedRecipeEntity: CommentableMapper = CommentableMapper("planned_recipes",
                _columnsPlannedRecipeEntity, _foreignKeysPlannedRecipeEntity,
                _indicesPlannedRecipeEntity)
            val _existingPlannedRecipeEntity: CommentableMapper =
                CommentableMapper.Companion.read(connection, "planned_recipes")
            if (!_infoPlannedRecipeEntity.equals(_existingPlannedRecipeEntity)) {
                return DatabaseSchemaDelegate.ValidationResult(false,
                    "planned_recipes(com.torvera.android.repository.plan.PlannedRecipeEntity).\n Expected:\n" + _infoPlannedRecipeEntity + "\n" + " Found:\n" + _existingPlannedRecipeEntity)
            }
            // Reached only if all eight tables matched.
            return DatabaseSchemaDelegate.ValidationResult(true, null)
        }
    }

    /**
     * No auto-migration needs a spec, so this set is empty.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out MigrationSpec>> = mutableSetOf()

    /**
     * One entry for each DAO, listing the converters that DAO's implementation declares it needs.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
        this.put(RecipeDraftDataSource::class,
            RecipeDraftDao_Impl.Companion.getRequiredConverters())
        this.put(SelbeRioRecipeDao::class,
            SelbeRioRecipeDaoImpl.Companion.getRequiredConverters())
        put(PastQueryDao::class,
            PastQueryDaoImpl.Companion.getRequiredConverters())
        this.put(IngredientsConversionMultiplierCacheDao::class,
            IngredientsConversionMultiplierCacheDaoImpl.Companion.getRequiredConverters())
        this.put(SearchHistoryUserHistoryDao::class,
            SearchHistoryUserHistoryDaoImpl.Companion.getRequiredConverters())
        this.put(MyLibraryPastQueryDao::class,
            MyLibraryPastQueryDaoImpl.Companion.getRequiredConverters())
        this.put(PlannedRecipeDao::class,
            PlannedRecipeDaoImpl.Companion.getRequiredConverters())
        this.put(SearchFilterHistoryDao::class,
            SearchFilterHistoryDaoImpl.Companion.getRequiredConverters())
    }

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
     * Factories used by the lazy fields; each passes the database to the DAO it builds.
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
         * Called from onOpen with each newly opened connection.
         */
        private fun setupConnection(_db: TorveraDatabase_Impl, connection: DbConnection) {
            _db.internalInitInvalidationTracker(connection)
        }
    }
}
