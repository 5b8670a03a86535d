/*
 * Builds the Koin module that turns startup initializers into two named Initializers singletons.
 * One CoreInitializersFactory, created when the module is built, makes both values from injected
 * initializer objects. Both definitions are lazy singles, so their dependencies resolve on the
 * first request and the result is then reused. Callers choose between the two by qualifier name.
 */
package app.di2

import app.action.Action
import initializers.ActivityLogInitializer
import app.initializers.AnalyticsInitializer
import app.initializers.AppThemeInitializer
import initializers.ApplicationInitializer
import app.initializers.BillingClientInitializer
import app.initializers.CleanupDeprecatedPreferencesInitializer
import app.initializers.SelbeRioInitializer
import initializers.CredentialsTrackersInitializer
import app.initializers.EmojiInitializer
import app.initializers.FeatureTogglesInitializer
import app.initializers.ImageLoaderInitializer
import initializers.Initializers
import initializers.NotificationInitializer
import initializers.PlannedRecipesInitializer
import initializers.SessionInitializer
import initializers.UriUtilsInitializer
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import startup.CoreInitializersFactory

fun coreModule() = module {
    // Created once per coreModule() call and captured by both definitions below, so they share one
    // factory object for each module instance.
    val creator = CoreInitializersFactory()
    // Kotlin evaluates these arguments left to right, so Koin resolves each initializer in the
    // listed order when this single is first requested. The two Action entries share one type and
    // are told apart only by their qualifier names.
    single<Initializers>(named("APPLICATION_INITIALIZER")) { parameters ->
        creator.createApplicationInitializers(
            get<CredentialsTrackersInitializer>(),
            get<ApplicationInitializer>(),
            get<ActivityLogInitializer>(),
            get<AppThemeInitializer>(),
            get<FeatureTogglesInitializer>(),
            get<NotificationInitializer>(),
            get<EmojiInitializer>(),
            get<Action>(named("FLIPPER_INITIALIZER")),
            get<Action>(named("STRICT_MODE_INITIALIZER")),
            get<BillingClientInitializer>(),
            get<AnalyticsInitializer>(),
            get<CleanupDeprecatedPreferencesInitializer>(),
            get<ImageLoaderInitializer>(),
            get<SelbeRioInitializer>(),
            get<UriUtilsInitializer>(),
            get<PlannedRecipesInitializer>(),
        )
    } bind Initializers::class

    // Built from the session initializer alone and kept under its own qualifier, so it can be
    // fetched apart from the main application list.
    single<Initializers>(named("FEATURE_TOGGLE_DEPENDANT_INITIALIZER")) { parameters ->
        creator.createFeatureToggleDependantInitializer(
            get<SessionInitializer>(),
        )
    } bind Initializers::class
}

// The receiver is unused; each call builds a fresh module.
fun CoreInitializersFactory.toCoreModule() = coreModule()
