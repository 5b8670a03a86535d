package recipe

import app.recipe.analytics.RecipeAnalyticsLogger
import app.recipe.analytics2.ViewDurationLogger
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.entity.ids.RecipeId
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the recipe part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class RecipeModuleFactory {
    fun module(): Module = module {
        // as app/di2/RecipeModule.kt defines them: recipe id first, then the screen name
        factory { (recipeId: String, screenName: ScreenName) -> ViewDurationLogger(get(), recipeId, screenName) }
        factory { (recipeId: RecipeId) -> RecipeAnalyticsLogger(recipeId, get()) }
    }
}
