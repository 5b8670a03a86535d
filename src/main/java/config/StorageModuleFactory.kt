package config

import androidx.room.Room
import app.cache3.IngredientsConversionMultiplierCacheDao
import app.database.DatabaseHelper
import app.plan.repository.MealPlanRepository
import app.recipe.edit.RecipeDraftDataSource
import app.di2.fileModule
import com.torvera.puree.kmp.store.internal.db.PureeDatabase
import cysaren.SelbeRioRecipeDao
import files.ModuleScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import puree.PureeKmpHelper
import search.filterhistory.SearchFilterHistoryDao
import search.userhistory.SearchHistoryUserHistoryDao

/**
 * The Koin definitions of the storage part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class StorageModuleFactory {
    fun module(): Module = module {
        // The app's database (torvera.db) and its DAOs, which repositories reach as app/di/AppModule.kt does,
        // through DatabaseHelper.database.
        single { DatabaseHelper(androidContext(), get()) }
        factory<app.search6.PastQueryDao> { get<DatabaseHelper>().database.pastQueryDao() }
        factory<app.mylibrary.PastQueryDao> { get<DatabaseHelper>().database.myLibraryPastQueryDao() }
        factory<MealPlanRepository> { get<DatabaseHelper>().database.plannedRecipeDao() }
        factory<SelbeRioRecipeDao> { get<DatabaseHelper>().database.selbeRioRecipeDao() }
        factory<RecipeDraftDataSource> { get<DatabaseHelper>().database.recipeDraftDao() }
        factory<SearchFilterHistoryDao> { get<DatabaseHelper>().database.searchFilterHistoryDao() }
        factory<IngredientsConversionMultiplierCacheDao> {
            get<DatabaseHelper>().database.ingredientsConversionMultiplierCacheDao()
        }
        factory<SearchHistoryUserHistoryDao> { get<DatabaseHelper>().database.searchHistoryUserHistoryDao() }

        // Media files saved to the shared collections, the network pager and the feedback e-mail sender.
        includes(ModuleScope().fileModule())

        // The analytics log store (puree.db) that PureeKmpHelper opens on initialize.
        single { Room.databaseBuilder(androidContext(), PureeDatabase::class.java, PureeKmpHelper.DATABASE_NAME).build() }
    }
}
