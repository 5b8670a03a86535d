/*
 * Moves the recipes held by the SelbeRio repository into the meal plan, once and in the
 * background. run checks a stored preference flag and prunes expired entries. It then creates a
 * planned recipe for today from each remaining recipe in parallel. Finally it clears the
 * repository and sets the flag, so later runs exit early.
 */
package app.initializers

import app.action.Action
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.plan.repository.PlannedRecipesRepository
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import cysaren.SelbeRioRepository
import kotlinx.datetime.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

class SelbeRioInitializer(
    private val selbeRioRepository: SelbeRioRepository,
    private val plannedRecipesRepository: PlannedRecipesRepository,
    private val preferences: PreferencesStore,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob()),
) : Action {

    override fun run() {
        delegateScope.launch {
            // The flag is set only after every create call has finished, so a process killed
            // mid-migration repeats the migration on the next run.
            val migrated = getSelbeRioFlagFlow().get()
            if (migrated) {
                return@launch
            }

            selbeRioRepository.removeExpiredRecipeIfAny()

            val today = Clock.System.todayIn(TimeZone.currentSystemDefault())

            val selbeRioRecipes = selbeRioRepository.getSelbeRioRecipes()

            // Each recipe becomes a planned recipe for today; failures are logged and do not stop the others
            selbeRioRecipes.map { recipe ->
                async {
                    // toInt throws on an id that is not a valid Int, and this counts as a failure
                    // of that recipe.
                    suspendRunCatching {
                        plannedRecipesRepository.createPlannedRecipe(
                            date = today,
                            recipeId = recipe.recipeId.value.toInt(),
                        )
                    }.onFailure { logger.onError(it) }
                }
            }.awaitAll()

            // This is reached even when some creates failed, so those recipes are cleared without
            // being planned.
            selbeRioRepository.clear()

            getSelbeRioFlagFlow().set(true)
        }
    }

    /**
     * Reads and writes the same stored Boolean flag.
     */
    private fun getSelbeRioFlagFlow() = preferences.customPreference(
        pref = PreferenceKey.IsSelbeRioMigratedToMealPlan,
    )
}
