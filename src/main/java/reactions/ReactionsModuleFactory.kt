package reactions

import org.koin.core.module.Module
import org.koin.dsl.module
import repository.reactions.ReactionsRepository

/**
 * The Koin definitions of the reactions part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class ReactionsModuleFactory {
    fun module(): Module = module {
        factory { ReactionsRepository(get(), get(), get()) }
    }
}
