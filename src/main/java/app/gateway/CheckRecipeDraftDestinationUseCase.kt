/*
 * Picks where the app should open, based on the latest recipe draft check. With no draft, a
 * pending stored recipe id is consumed once and opened in the recipe view without a restore check;
 * if none is pending, there is no destination. A draft needing a conflict check opens the saved
 * recipe with editRestoreCheck set, and an open-recipe result goes straight to the editor by the
 * recipe's id text.
 */
package app.gateway

import com.torvera.android.app.gateway.AppDestination
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import app.recipe.storage.RecipeIdStore
import garsalio.RecipeDraftChecker
import garsalio.RecipeDraftChecker.CheckResult

class CheckRecipeDraftDestinationUseCase(
    private val recipeDraftChecker: RecipeDraftChecker,
    private val gatewayRepository: RecipeIdStore,
) {

    suspend operator fun invoke(): AppDestination =
        when (val checkResult = recipeDraftChecker.checkLatestRecipeDraft()) {
            is CheckResult.NoDraft -> {
                val recipeId = gatewayRepository.recipeId
                if (recipeId != RecipeId.empty) {
                    val handledRecipeId = gatewayRepository.recipeId
                    // Reset to empty so the next invocation falls through to EmptyDestination
                    // instead of opening the same recipe again.
                    gatewayRepository.recipeId = RecipeId.empty
                    AppDestination.RecipeView(
                        recipe = Recipe(
                            id = handledRecipeId,
                        ),
                        editRestoreCheck = false,
                    )
                } else {
                    AppDestination.EmptyDestination
                }
            }
            is CheckResult.NeedConflictCheck -> {
                AppDestination.RecipeView(
                    recipe = checkResult.savedRecipe,
                    editRestoreCheck = true,
                )
            }
            is CheckResult.OpenRecipe -> {
                AppDestination.EditorDestination.RecipeEditor(
                    recipeId = checkResult.savedRecipe.id.valueText,
                )
            }
        }
}
