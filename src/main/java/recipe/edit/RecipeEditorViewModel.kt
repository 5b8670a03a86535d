package recipe.edit

import app.recipe.edit.RecipeRepository
import garsalio.RecipeDraftChecker
import kotlinx.coroutines.CoroutineScope
import coroutines.util.d1_2
import coroutines.util.v2_2

class RecipeEditorViewModel(
    initialRecipeId: String,
    private val recipeRepository: RecipeRepository,
    private val recipeDraftChecker: RecipeDraftChecker,
    private val coroutineScope: CoroutineScope = CoroutineScope(v2_2.b() + d1_2.b())
) {
    // Using 'Volatile' guarantees that all threads will get the latest value
    @Volatile
    private var shouldCheckDraft = true

    @Volatile
    private var currentRecipeId = initialRecipeId
}
