package config

import app.initializers.ApplicationLifecycleInitializer
import app.initializers.EmojiInitializer
import app.initializers.NotificationChannelsInitializer
import app.initializers.PureeKmpInitializer
import app.lifecycle.ApplicationLifecycleCallbacks
import feature.toggle.FeatureToggleCache
import feature.toggle.FeatureToggleStore
import feature.toggle.FeatureTogglesRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import startup.CoreInitializersFactory

/**
 * The Koin definitions of the core part, loaded by the start (app/di2/AppModules2.kt): the initializers
 * that the Application runs. It holds the definitions of the parts already in the build and fills as the
 * others come in (app/di2/CoreModule.kt lists them all).
 */
class CoreModuleFactory {
    fun module(): Module = module {
        single { ApplicationLifecycleCallbacks() }
        factory { ApplicationLifecycleInitializer(androidApplication(), get()) }
        factory { EmojiInitializer(androidContext()) }
        // app/di2/AppModules.kt's ActivityLogInitializer: opens the log pipeline with its enricher and both senders
        factory { PureeKmpInitializer(androidContext(), get(), get(), get(), get(), get()) }
        // app/di/CoreModule.kt's provideFeatureToggles
        single<FeatureToggleStore> { FeatureTogglesRepositoryImpl(get(), FeatureToggleCache(get())) }
        single(named("APPLICATION_INITIALIZER")) {
            CoreInitializersFactory().createApplicationInitializers(
                get<ApplicationLifecycleInitializer>(),
                get<PureeKmpInitializer>(),
                get<NotificationChannelsInitializer>(),
                get<EmojiInitializer>(),
            )
        }
    }
}
