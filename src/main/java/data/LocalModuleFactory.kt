package data

import app.recipe.edit.CookingTipMapper
import app.recipe.edit.ImageMapper
import app.recipe.edit.RecipeBasicInfoMapper
import app.recipe.edit.RecipeMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the local part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class LocalModuleFactory {
    fun module(): Module = module {
        // The stored form of a recipe draft: app/localdb/RecipeTypeConverters injects RecipeMapper.
        factory { ImageMapper() }
        factory { CookingTipMapper(get()) }
        factory { RecipeBasicInfoMapper(get()) }
        factory { RecipeMapper(get(), get(), get()) }
    }
}
