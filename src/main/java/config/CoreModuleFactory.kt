package config

import app.initializers.ApplicationLifecycleInitializer
import app.initializers.EmojiInitializer
import app.lifecycle.ApplicationLifecycleCallbacks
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
        single(named("APPLICATION_INITIALIZER")) {
            CoreInitializersFactory().createApplicationInitializers(
                get<ApplicationLifecycleInitializer>(),
                get<EmojiInitializer>(),
            )
        }
    }
}
