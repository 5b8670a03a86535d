/*
 * Builds a Koin module that wires three parallel preference stacks (debug, regular and triggered
 * notification), plus a JSON file cache, Moshi and a user mapper. All of their providers are
 * called on one PersistenceModule instance. Each stack has three definitions that share one
 * qualifier: a String factory, a singleton DataStoreManager and a PreferencesStore factory. That
 * shared qualifier is what lets get(named(...)) inside a stack pick that stack's own members.
 */
package app.di2

import app.cache2.JsonFileCache
import app.preferences.DataStoreManager
import app.preferences.PreferencesStore
import app.user.mapping.CurrentUserMapper
import com.squareup.moshi.Moshi
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import persistence.PersistenceModule

fun createModule(): Module {
    return module {
        // This single instance is captured by every definition lambda below, so all providers run
        // against the same object.
        val persistence = PersistenceModule()

        single<JsonFileCache> {
            persistence.provideCache(get(), get())
        } bind JsonFileCache::class

        // Debug preferences
        single<DataStoreManager>(named("preferences-debug")) {
            // The second argument resolves the String factory with the same qualifier. Because the
            // manager is a singleton, that name is produced only when the manager is first
            // created.
            persistence.provideDataStoreManager(
                get(),
                get(named("preferences-debug"))
            )
        } bind DataStoreManager::class
        factory<String>(named("preferences-debug")) {
            persistence.provideDebugDataStoreName(
                get()
            )
        } bind String::class
        // As a factory, this yields a new PreferencesStore on each injection, while every one of
        // them reuses the singleton manager with the same qualifier.
        factory<PreferencesStore>(named("preferences-debug")) {
            persistence.provideDebugRepository(
                get(named("preferences-debug")),
                get(),
                get()
            )
        } bind PreferencesStore::class

        // Regular preferences
        single<DataStoreManager>(named("preferences")) {
            persistence.provideDataStoreManager(
                get(),
                get(named("preferences"))
            )
        } bind DataStoreManager::class
        factory<String>(named("preferences")) {
            persistence.providePackageName(
                get()
            )
        } bind String::class
        factory<PreferencesStore>(named("preferences")) {
            persistence.provideRepository(
                get(named("preferences")),
                get(),
                get()
            )
        } bind PreferencesStore::class

        single<Moshi> {
            persistence.provideMoshi()
        } bind Moshi::class

        // Triggered notification preferences
        single<DataStoreManager>(named("preferences-notification")) {
            persistence.provideTriggeredNotificationsDataStoreManager(
                get(),
                get(named("preferences-notification"))
            )
        } bind DataStoreManager::class
        factory<String>(named("preferences-notification")) {
            persistence.provideTriggeredNotificationsDataStoreName(
                get()
            )
        } bind String::class
        factory<PreferencesStore>(named("preferences-notification")) {
            persistence.provideTriggeredNotificationsRepository(
                get(named("preferences-notification")),
                get(),
                get()
            )
        } bind PreferencesStore::class

        // A factory, so each request receives a fresh mapper.
        factory<CurrentUserMapper> {
            CurrentUserMapper()
        }
    }
}

/**
 * The receiver is never used; this returns a new module exactly as createModule does, with its own
 * PersistenceModule.
 */
fun PersistenceModule.createModuleFor(): Module {
    return createModule()
}
