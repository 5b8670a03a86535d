package app

import android.app.Application
import androidx.work.Configuration
import app.di2.startKoin
import config.ModulesBuilder
import initializers.Initializers
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * The app's Application: starts the Koin graph (app/di2/AppModules2.kt), then runs the initializers
 * that Koin binds (app/di2/CoreModule.kt). WorkManager starts on its first use with the
 * configuration that the Koin graph holds (data/RepositoryModuleFactory.kt).
 */
class TorveraApplication : Application(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        val koin = ModulesBuilder().startKoin { androidContext(this@TorveraApplication) }.koin
        koin.getOrNull<Initializers>(named("APPLICATION_INITIALIZER"))?.run()
    }

    override val workManagerConfiguration: Configuration
        get() = GlobalContext.get().get()
}
