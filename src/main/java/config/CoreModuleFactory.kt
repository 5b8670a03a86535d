package config

import app.di.CoreModule
import app.initializers.AppThemeInitializer
import app.analytics.AnalyticsInstrumentationUseCase
import app.initializers.AnalyticsInitializer
import app.initializers.ApplicationLifecycleInitializer
import app.initializers.CleanupDeprecatedPreferencesInitializer
import app.initializers.CrashlyticsUserInitializer
import app.initializers.FileSystemInitializer
import app.initializers.ImageLoaderInitializer
import app.gateway.MainPreferencesCleaner
import app.initializers.BillingClientInitializer
import app.initializers.EmojiInitializer
import app.initializers.NotificationChannelsInitializer
import app.initializers.FeatureTogglesInitializer
import app.initializers.PureeKmpInitializer
import app.initializers.SelbeRioInitializer
import app.lifecycle.ApplicationLifecycleCallbacks
import cysaren.SelbeRioRepository
import com.torvera.android.app.featuretogglesobserver.FeatureTogglesLifecycleObserver
import feature.toggle.FeatureToggleCache
import feature.toggle.FeatureToggleStore
import feature.toggle.FeatureTogglesRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import startup.CoreInitializersFactory
import usecase.UpdatePendingFeatureToggles

/**
 * The Koin definitions of the core part, loaded by the start (app/di2/AppModules2.kt): the initializers
 * that the Application runs. It holds the definitions of the parts already in the build and fills as the
 * others come in (app/di2/CoreModule.kt lists them all).
 */
class CoreModuleFactory {
    fun module(): Module = module {
        single { ApplicationLifecycleCallbacks() }
        factory { ProviderConfigUseCase(get()) }
        factory { ApplicationLifecycleInitializer(androidApplication(), get()) }
        factory { EmojiInitializer(androidContext()) }
        // app/di2/AppModules.kt's ActivityLogInitializer: opens the log pipeline with its enricher and both senders
        factory { PureeKmpInitializer(androidContext(), get(), get(), get(), get(), get()) }
        // app/di/CoreModule.kt's provideFeatureToggles
        single<FeatureToggleStore> { CoreModule().provideFeatureToggles(FeatureTogglesRepositoryImpl(get(), FeatureToggleCache(get()))) }
        // app/di2/CoreModule.kt's FEATURE_TOGGLE_DEPENDANT_INITIALIZER (its SessionInitializer exists nowhere)
        single(named("FEATURE_TOGGLE_DEPENDANT_INITIALIZER")) { CoreInitializersFactory().createFeatureToggleDependantInitializer() }
        // the feature-toggle refresh at each start of the process
        factory { UpdatePendingFeatureToggles(get()) }
        single { FeatureTogglesLifecycleObserver(get(), get(), get(), get(named("FEATURE_TOGGLE_DEPENDANT_INITIALIZER"))) }
        factory { FeatureTogglesInitializer(get()) }
        // applies the stored theme at start
        factory { AppThemeInitializer(get()) }
        // analytics instrumentation: the user's properties go to the analytics service at each start
        factory { AnalyticsInstrumentationUseCase(get()) }
        factory { AnalyticsInitializer(get()) }
        // app/di2/AppModules.kt's crash-report user, deprecated-preferences cleanup and image-cache cleanup
        factory { CrashlyticsUserInitializer(get(), get()) }
        factory { CleanupDeprecatedPreferencesInitializer(MainPreferencesCleaner(get(named("preferences")))) }
        factory { FileSystemInitializer(get()) }
        // app/di2/AppModules.kt's image loader, over the secondary OkHttp client
        factory { ImageLoaderInitializer(androidContext(), get(named("SECONDARY_OKHTTP_CLIENT"))) }
        // the saved recipes' move into the meal plan, once (app/di2/AppModules.kt's SelbeRioInitializer)
        factory { SelbeRioRepository(get(), get(), get()) }
        factory { SelbeRioInitializer(get(), get(), get(named("preferences")), get()) }
        single(named("APPLICATION_INITIALIZER")) {
            CoreInitializersFactory().createApplicationInitializers(
                // first, as app/di2/CoreModule.kt orders it (its CredentialsTrackersInitializer): the install id is
                // made and stored here, on the start's thread, before AnalyticsInitializer's background work reads it
                get<CrashlyticsUserInitializer>(),
                get<ApplicationLifecycleInitializer>(),
                get<PureeKmpInitializer>(),
                get<AppThemeInitializer>(),
                get<NotificationChannelsInitializer>(),
                get<FeatureTogglesInitializer>(),
                get<EmojiInitializer>(),
                get<AnalyticsInitializer>(),
                get<CleanupDeprecatedPreferencesInitializer>(),
                get<ImageLoaderInitializer>(),
                get<SelbeRioInitializer>(),
                get<FileSystemInitializer>(),
                get<BillingClientInitializer>(),
            )
        }
    }
}
