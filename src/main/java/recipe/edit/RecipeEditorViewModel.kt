/*
 * Holds the editor's repository, its draft checker, a draft-check flag that starts true and the
 * current recipe id, which starts as initialRecipeId. The default scope runs on IO under a
 * SupervisorJob, so one failed child leaves its siblings running.
 */
package recipe.edit

import app.recipe.edit.RecipeRepository
import garsalio.RecipeDraftChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class RecipeEditorViewModel(
    initialRecipeId: String,
    private val recipeRepository: RecipeRepository,
    private val recipeDraftChecker: RecipeDraftChecker,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) {
    // Using 'Volatile' guarantees that all threads will get the latest value
    @Volatile
    private var shouldCheckDraft = true

    @Volatile
    private var currentRecipeId = initialRecipeId
}
