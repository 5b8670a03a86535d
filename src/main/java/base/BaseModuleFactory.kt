package base

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the base part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class BaseModuleFactory {
    fun module(): Module = module {
        // the debug variant's definitions (app/di3/AppModuleKt.kt): the login wall's launcher listener, the network
        // inspector's interceptor and the start's flipper and strict-mode actions (pass-through and no-op), the log
        // viewer's filter
        includes(app.di3.module)
    }
}
