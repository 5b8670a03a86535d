/*
 * Backs PureeDatabase with a single `logs` table at schema version 1, with no migrations, type
 * converters or views. When the database opens, Room drives the open delegate. The delegate
 * creates the tables if missing, checks the stored `logs` layout against the expected columns, and
 * starts the invalidation tracker that watches `logs`. The DAO is created on first request and
 * then shared by all callers.
 */
package com.torvera.puree.kmp.store.internal.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import storage.LogDao

internal class PureeDatabase_Impl : PureeDatabase() {
    /**
     * Built on the first getLogDao call and returned from then on, so all callers share one
     * LogDaoImpl bound to this database.
     */
    private val daoProvider: Lazy<LogDao> = lazy {
        LogDaoImpl(this@PureeDatabase_Impl)
    }

    override fun getLogDao(): LogDao = daoProvider.value

    /**
     * Empties `logs` through Room's clear routine rather than dropping the table.
     */
    override fun clearAllTables() {
        super.performClear(false, "logs")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(
            LogDao::class to LogDaoImpl.getRequiredTypeConverters(),
        )

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    /**
     * The identityHash given here is the same value written into room_master_table. Room reads
     * that value on open to tell whether the stored schema matches.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(
            version = 1,
            identityHash = "ebdf09a78bdb744ccbdd194ea952fb74",
            legacyIdentityHash = "b0e6ff452f4603053eba646d99a0fccf"
        ) {
            override fun createAllTables(connection: SQLiteConnection) {
                // AUTOINCREMENT stops SQLite from handing out the id of a deleted row again. IF
                // NOT EXISTS makes rerunning these statements harmless.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `output_id` TEXT NOT NULL, `created_at` TEXT NOT NULL, `log` TEXT NOT NULL)"
                )
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebdf09a78bdb744ccbdd194ea952fb74')"
                )
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `logs`")
            }

            override fun onCreate(connection: SQLiteConnection) { }

            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) { }

            override fun onPostMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Compares the expected `logs` table layout with the one found in the database.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // The Column arguments are name, type, not-null, primary-key position, default
                // value and origin. Only id is in the key, at position 1.
                val _columnsLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsLogs.put("output_id", TableInfo.Column("output_id", "TEXT", true, 0, null, 1))
                _columnsLogs.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0, null, 1))
                _columnsLogs.put("log", TableInfo.Column("log", "TEXT", true, 0, null, 1))
                val _foreignKeysLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesLogs: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoLogs: TableInfo = TableInfo("logs", _columnsLogs, _foreignKeysLogs, _indicesLogs)
                val _existingLogs: TableInfo? = read(connection, "logs")
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message prints the expected and found layouts together.
                if (!_infoLogs.equals(_existingLogs)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        "logs(com.torvera.puree.kmp.store.internal.db.PureeLogEntity).\n Expected:\n" + _infoLogs +
                            "\n Found:\n" + _existingLogs)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }

    /**
     * Tracks only `logs`, with no shadow tables or views mapped.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "logs")
}
