package app

import android.app.Application
import app.di2.startKoin
import config.ModulesBuilder
import initializers.Initializers
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named

/**
 * The app's Application: starts the Koin graph (app/di2/AppModules2.kt), then runs the initializers
 * that Koin binds (app/di2/CoreModule.kt).
 */
class TorveraApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val koin = ModulesBuilder().startKoin { androidContext(this@TorveraApplication) }.koin
        koin.getOrNull<Initializers>(named("APPLICATION_INITIALIZER"))?.run()
    }
}
