package com.torvera.android.repository.room

import app.localdb.SearchHistoryDataSource
import roomdb.BaseDatabase

/**
 * Separate database exposing only the search history source.
 */
abstract class JpSearchHistoryDatabase : BaseDatabase() {
	abstract fun searchHistoryDao(): SearchHistoryDataSource
}
