package data

import app.auth.repository.AuthTokenStore
import app.di2.createModuleFor
import app.preferences.PreferencesStore
import app.recipe.edit.CookingTipMapper
import app.recipe.edit.ImageMapper
import app.recipe.edit.RecipeBasicInfoMapper
import app.recipe.edit.RecipeMapper
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import persistence.PersistenceModule

/**
 * The Koin definitions of the local part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class LocalModuleFactory {
    fun module(): Module = module {
        // The stored form of a recipe draft: app/localdb/RecipeTypeConverters injects RecipeMapper.
        factory { ImageMapper() }
        factory { CookingTipMapper(get()) }
        factory { RecipeBasicInfoMapper(get()) }
        factory { RecipeMapper(get(), get(), get()) }

        // The three preference stores with their DataStores, Moshi and the JSON file cache (app/di2/PreferencesModuleKt2.kt);
        // the app's own store also for callers that ask by type alone, and the stored token that app/di/AppModule.kt reads from it.
        includes(PersistenceModule().createModuleFor())
        factory<PreferencesStore> { get(named("preferences")) }
        single { AuthTokenStore(get<PreferencesStore>(named("preferences")).authTokenPreference) }
    }
}
