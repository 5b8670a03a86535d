/*
 * Supplies the INSERT for one PureeLogEntity and binds its four fields in column order. With OR
 * ABORT, an explicit id that already exists fails the statement instead of replacing the row.
 */
package com.torvera.puree.kmp.store.internal.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import storage.PureeLogEntity

internal class LogInsertionAdapter() : EntityInsertAdapter<PureeLogEntity>() {
    // An id of 0 becomes NULL so that SQLite assigns a new one.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `logs` (`id`,`output_id`,`created_at`,`log`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PureeLogEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.outputId)
        statement.bindText(3, entity.createdAt)
        statement.bindText(4, entity.`log`)
    }
}
