/*
 * Supplies the SQL and binding that delete one `logs` row matched by its primary key id; the
 * entity's other fields are ignored.
 */
package com.torvera.puree.kmp.store.internal.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import storage.PureeLogEntity

internal class LogDeletionAdapter() : EntityDeleteOrUpdateAdapter<PureeLogEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `logs` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: PureeLogEntity) {
        statement.bindLong(1, entity.id)
    }
}
