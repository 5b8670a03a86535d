package cooking

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the cooking part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class CookingModuleFactory {
    fun module(): Module = module { }
}
