/*
 * Declares the main Room database as an abstract class with one accessor per DAO, through which
 * callers reach each table's queries.
 */
package com.torvera.android.repository.room

import app.cache3.IngredientsConversionMultiplierCacheDao
import cysaren.SelbeRioRecipeDao
import app.mylibrary.PastQueryDao as MyLibraryPastQueryDao
import app.search6.PastQueryDao
import app.plan.repository.MealPlanRepository as PlannedRecipeDao
import app.recipe.edit.RecipeDraftDataSource
import androidx.room.RoomDatabase
import search.filterhistory.SearchFilterHistoryDao
import search.userhistory.SearchHistoryUserHistoryDao

/**
 * Abstract database exposing eight DAOs; TorveraDatabase_Impl overrides each accessor and owns the
 * table setup, migrations and schema checks.
 */
abstract class TorveraDatabase : RoomDatabase() {

    abstract fun pastQueryDao(): PastQueryDao

    /**
     * This is an aliased import: it refers to the PastQueryDao from app.mylibrary, which is a
     * different type from the app.search6 PastQueryDao returned by pastQueryDao.
     */
    abstract fun myLibraryPastQueryDao(): MyLibraryPastQueryDao

    abstract fun selbeRioRecipeDao(): SelbeRioRecipeDao

    abstract fun recipeDraftDao(): RecipeDraftDataSource

    abstract fun searchFilterHistoryDao(): SearchFilterHistoryDao

    abstract fun ingredientsConversionMultiplierCacheDao(): IngredientsConversionMultiplierCacheDao

    abstract fun searchHistoryUserHistoryDao(): SearchHistoryUserHistoryDao

    /**
     * Returns a MealPlanRepository under the PlannedRecipeDao alias, which the implementing class
     * backs with PlannedRecipeDaoImpl.
     */
    abstract fun plannedRecipeDao(): PlannedRecipeDao

}
