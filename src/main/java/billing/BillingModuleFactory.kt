package billing

import app.di2.premiumBillingModule
import app.initializers.BillingClientInitializer
import org.koin.core.module.Module

/**
 * The Koin definitions of the billing part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class BillingModuleFactory {
    fun module(): Module = premiumBillingModule().apply {
        // the start's billing connection (config.CoreModuleFactory's APPLICATION_INITIALIZER), made only
        // where the premium feature is on
        factory { BillingClientInitializer(get(), get(), get()) }
    }
}
