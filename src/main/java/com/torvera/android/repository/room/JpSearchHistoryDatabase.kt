/*
 * Declares a Room database whose single accessor returns a SearchHistoryDataSource.
 */
package com.torvera.android.repository.room

import app.localdb.SearchHistoryDataSource
import androidx.room.RoomDatabase

abstract class JpSearchHistoryDatabase : RoomDatabase() {
	abstract fun searchHistoryDao(): SearchHistoryDataSource
}
