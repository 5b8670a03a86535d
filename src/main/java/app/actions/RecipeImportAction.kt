/*
 * Sealed pair of import events keyed by RecipeImportId: a status change carrying the new
 * ImportedRecipeState, and a cancellation. Both write equality, hashing and toString by hand over
 * their own fields.
 */
package app.actions

import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.imports.ImportedRecipeState

sealed class RecipeImportAction {
    class OnRecipeImportStatusUpdated(
        val recipeImportId: RecipeImportId,
        val status: ImportedRecipeState
    ) : RecipeImportAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Ids are checked first; status is compared only when the ids match, so two updates
            // for one import with different states are unequal.
            if ((other !is OnRecipeImportStatusUpdated)) return false

            if (recipeImportId != other.recipeImportId) return false
            return status == other.status
        }

        override fun hashCode(): Int {
            // Example: an id hash of 4 and a status hash of 9 give 4*31+9 = 133.
            var result = recipeImportId.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnRecipeImportStatusUpdated(recipeImportId=$recipeImportId, status=$status)"
        }
    }

    class OnRecipeImportCancelled(
        val recipeImportId: RecipeImportId
    ) : RecipeImportAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnRecipeImportCancelled) return false

            // A cancellation matches another only by recipeImportId, so repeated cancels of one
            // import are equal.
            return recipeImportId == other.recipeImportId
        }

        override fun hashCode(): Int {
            return recipeImportId.hashCode()
        }

        override fun toString(): String {
            return "OnRecipeImportCancelled(recipeImportId=$recipeImportId)"
        }
    }
}
