package tips

import app.mapper.CookingTipDetailsMapper
import app.ralvovio.MideNorRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the tips part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class TipsModuleFactory {
    fun module(): Module = module {
        // as app/di/RecipeTipsModule.kt provides them (the tip mappers are the recipe part's)
        factory { CookingTipDetailsMapper(get(), get(), get()) }
        factory { MideNorRepository(get(), get(), get()) }
    }
}
