/*
 * Compares locally stored recipe drafts with the repository's copies and decides how each draft
 * should be opened. checkLatestRecipeDraft first prunes drafts whose recipes are reported not
 * found. It then either applies a blank-id draft to a fresh edit state or returns the draft for a
 * conflict check. checkRecipeDraft loads one draft, fetches its recipe's edit state and lets
 * resolveConflict choose between opening the merged draft and reporting a conflict. Failures
 * become null, which the public methods map to NoDraft or Unchanged, or become RequestFailed.
 */
package garsalio

import app.coroutines.suspendRunCatching
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeEditState
import app.recipe.edit.RecipeRepository
import app.recipe.edit.ensureMinimumItems
import com.torvera.android.entity.Recipe
import errors.isNotFound

/**
 * Checks locally saved recipe drafts against the recipes known to the repository.
 */
class RecipeDraftChecker(
    private val recipeRepository: RecipeRepository,
    private val recipeDraftHandler: RecipeDraftHandler
) {

    /**
     * Cleanup runs before the latest draft is read, so drafts of missing recipes are removed
     * first.
     */
    suspend fun checkLatestRecipeDraft(): CheckResult {
        cleanup()

        val latestDraft = recipeDraftHandler.getLatest()
            ?: return CheckResult.NoDraft

        return handleLatestRecipeDraft(latestDraft)
            ?: CheckResult.NoDraft
    }

    suspend fun checkRecipeDraft(recipeId: String): RecipeDraftResult {

        val recipe = recipeDraftHandler.getById(recipeId)
            ?: return RecipeDraftResult.Unchanged

        return handleRecipeDraft(recipe)
            ?: RecipeDraftResult.Unchanged
    }

    // Deletes drafts whose recipe can no longer be found.
    private suspend fun cleanup() {
        // Blank ids are skipped here because such drafts are handled as new recipes elsewhere in
        // this class.
        val existingIds = recipeDraftHandler.getIds().filter { it.isNotBlank() }

        for (draftId in existingIds) {
            val exception =
                suspendRunCatching { recipeRepository.getRecipeDetails(draftId) }.exceptionOrNull()
            // Only a not-found error deletes the draft. A successful lookup or any other failure
            // keeps it.
            if (exception != null && exception.isNotFound()) {
                recipeDraftHandler.delete(draftId)
            }
        }
    }

    private suspend fun handleLatestRecipeDraft(latestDraft: Recipe): CheckResult? {
        // A blank-id draft is applied to the edit state fetched for an empty id. Any exception,
        // including a null state hitting !!, becomes null and then NoDraft.
        return if (latestDraft.id.value.isBlank()) {
            suspendRunCatching {
                val editState = recipeRepository.getRecipeEditState("")!!
                editState.applyChanges(latestDraft)
                CheckResult.OpenRecipe(latestDraft)
            }.getOrNull()
        } else {
            // No repository call is made for a non-blank id; the draft is returned for a later
            // conflict check.
            CheckResult.NeedConflictCheck(latestDraft)
        }
    }

    private suspend fun handleRecipeDraft(recipe: Recipe): RecipeDraftResult? {
        val recipeId = recipe.id.value

        if (recipeId.isBlank()) {
            return suspendRunCatching {
                val editState = recipeRepository.getRecipeEditState("")!!
                editState.applyChanges(recipe.ensureMinimumItems())
                RecipeDraftResult.OpenRecipe(recipe, editState)
            }.getOrNull()
        }

        val result =
            suspendRunCatching {
                val editState = recipeRepository.getRecipeEditState(recipeId)!!
                resolveConflict(recipe, editState)
            }

        // Not found means the recipe is gone, so the draft is deleted and Unchanged is returned.
        // Any other failure keeps the draft and returns RequestFailed.
        return result.fold(
            onSuccess = { it },
            onFailure = { error ->
                if (error.isNotFound()) {
                    recipeDraftHandler.delete(recipeId)
                    RecipeDraftResult.Unchanged
                } else {
                    RecipeDraftResult.RequestFailed(recipe)
                }
            }
        )
    }

    private fun resolveConflict(
        savedRecipe: Recipe,
        networkRecipe: RecipeEditState,
    ): RecipeDraftResult =
        if (networkRecipe.getRecipe().editedAt?.isAfter(savedRecipe.editedAt) == true) {
            RecipeDraftResult.Conflict(savedRecipe)
        } else {
            // The repository's edit state is changed in place and that same instance is returned.
            networkRecipe.applyChanges(savedRecipe.ensureMinimumItems())
            RecipeDraftResult.OpenRecipe(savedRecipe, networkRecipe)
        }

    sealed class CheckResult {
        object NoDraft : CheckResult()
        data class NeedConflictCheck(val savedRecipe: Recipe) : CheckResult()
        data class OpenRecipe(val savedRecipe: Recipe) : CheckResult()
    }

    /**
     * Only OpenRecipe carries an edit state, and that state already holds the draft's changes.
     */
    sealed class RecipeDraftResult {
        object Unchanged : RecipeDraftResult()
        data class OpenRecipe(val savedRecipe: Recipe, val state: RecipeEditState) : RecipeDraftResult()
        data class RequestFailed(val savedRecipe: Recipe) : RecipeDraftResult()
        data class Conflict(val savedRecipe: Recipe) : RecipeDraftResult()
    }
}
