/*
 * Holds five collaborators as private constructor properties; only findMethod may be null.
 */
package recipe.usecase

import analytics.Analytics
import app.events.EventPipelines
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.LegacyFindMethod

class RecipeEditDependencies(
    private val findMethod: LegacyFindMethod?,
    private val recipeRepository: RecipeRepository,
    private val eventPipelines: EventPipelines,
    private val analytics: Analytics,
    private val updateRecipeEditStateUseCase: UpdateRecipeEditStateUseCase,
)
