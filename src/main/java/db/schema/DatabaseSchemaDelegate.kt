package db.schema

import x9.b_2

/**
 * Holds the schema version and identity hashes of a database and declares the hooks
 * for creating, dropping, opening, migrating and validating its tables.
 */
abstract class DatabaseSchemaDelegate(
    val version: Int,
    val identityHash: String,
    val legacyIdentityHash: String,
) : SchemaCallback {
    abstract override fun createAllTables(connection: b_2)

    abstract override fun dropAllTables(connection: b_2)

    abstract override fun onCreate(connection: b_2)

    abstract override fun onOpen(connection: b_2)

    abstract override fun onPreMigrate(connection: b_2)

    abstract override fun onPostMigrate(connection: b_2)

    abstract override fun onValidateSchema(connection: b_2): ValidationResult

    class ValidationResult(
        @JvmField val isValid: Boolean,
        @JvmField val expectedFoundMsg: String?,
    )
}
