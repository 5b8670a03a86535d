package config

import app.auth.repository.AuthTokenStore
import app.preferences.PreferencesStore
import app.user.mapping.CurrentUserMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import persistence.PersistenceModule

/**
 * The Koin definitions of the storage part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class StorageModuleFactory {
    fun module(): Module = module {
        // the app's preferences store (app/di2/PreferencesModuleKt2.kt's "preferences" group)
        val persistence = PersistenceModule()
        single(named("preferences")) {
            persistence.provideDataStoreManager(androidContext(), persistence.providePackageName(androidContext()))
        }
        single<PreferencesStore> {
            persistence.provideRepository(get(named("preferences")), persistence.provideMoshi(), CurrentUserMapper())
        }
        single { AuthTokenStore(get<PreferencesStore>().authTokenPreference) }
    }
}
