package com.torvera.android.repository.room

import app.cache3.IngredientsConversionMultiplierCacheDao
import cysaren.SelbeRioRecipeDao
import mylibrary.MyLibraryPastQueryDao
import pastquery.PastQueryDao
import plannedrecipe.PlannedRecipeDao
import app.recipe.edit.RecipeDraftDataSource
import roomdb.BaseDatabase
import search.filterhistory.SearchFilterHistoryDao
import search.userhistory.SearchHistoryUserHistoryDao

/**
 * Abstract database exposing eight DAOs; TorveraDatabase_Impl overrides each accessor and owns the
 * table setup, migrations and schema checks.
 */
internal abstract class TorveraDatabase : BaseDatabase() {

    abstract fun pastQueryDao(): PastQueryDao

    abstract fun myLibraryPastQueryDao(): MyLibraryPastQueryDao

    abstract fun selbeRioRecipeDao(): SelbeRioRecipeDao

    abstract fun recipeDraftDao(): RecipeDraftDataSource

    abstract fun searchFilterHistoryDao(): SearchFilterHistoryDao

    abstract fun ingredientsConversionMultiplierCacheDao(): IngredientsConversionMultiplierCacheDao

    abstract fun searchHistoryUserHistoryDao(): SearchHistoryUserHistoryDao

    abstract fun plannedRecipeDao(): PlannedRecipeDao

}
