/*
 * Keeps one process-wide Koin container. startKoin builds an application, registers it, runs the
 * caller's declaration, then creates eager instances. get returns the registered container or
 * throws if none is registered.
 */
package koin.global

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinApplicationAlreadyStartedException

object KoinGlobalContext : KoinContext {

    private var koinApplication: KoinApplication? = null
    private var application: Koin? = null

    private fun startKoinApplication(koinApplication: KoinApplication) {
        val _app = application
        if (_app != null) {
            throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
        }

        this.koinApplication = koinApplication
        this.application = koinApplication.koin
    }

    override fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
        // Locks on the object, so concurrent starts cannot both pass the already-started check.
        return synchronized(this) {
            KoinApplication.init().also { koinApplication ->
                startKoinApplication(koinApplication)
                appDeclaration(koinApplication)
                koinApplication.createEagerInstances()
            }
        }
    }

    override fun get(): Koin {
        return application ?: error("KoinApplication has not been started")
    }
}
