package config

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the network part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class NetworkModuleFactory {
    fun module(): Module = module { }
}
