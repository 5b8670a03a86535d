/*
 * Declares the Room database type that hands out the LogDao.
 */
package com.torvera.puree.kmp.store.internal.db

import androidx.room.RoomDatabase
import storage.LogDao

internal abstract class PureeDatabase : RoomDatabase() {
    abstract fun getLogDao(): LogDao
}
