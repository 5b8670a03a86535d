/*
 * Keeps recipe details in memory, keyed by the recipe id string. Each entry records whether it
 * came from a full RecipeDetails or from a converted PartialRecipe, along with an updated flag.
 * Full entries always overwrite, while partial ones never displace a full entry. So calling put
 * then putPartial keeps the full data, and calling putPartial then put ends with the full data.
 */
package app.cache3

import com.torvera.android.entity.PartialRecipe
import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.toRecipeDetails

/**
 * In-memory store of recipe details keyed by recipe id.
 */
class RecipeDetailsCache {
    private val recipeDetailsByRecipeId = mutableMapOf<String, RecipeDetailsWithUpdateStatus>()

    fun getRecipeDetails(recipeId: String): RecipeDetails? {
        // Returns null for an unknown id and otherwise the stored details, whether partial or
        // full.
        return recipeDetailsByRecipeId[recipeId]?.recipeDetails
    }

    fun containsRecipe(recipeId: String): Boolean {
        return recipeDetailsByRecipeId.containsKey(recipeId)
    }

    fun isUpdated(recipeId: String): Boolean {
        return recipeDetailsByRecipeId[recipeId]?.isPartial ?: false
    }

    fun remove(recipeId: String) {
        recipeDetailsByRecipeId.remove(recipeId)
    }

    fun put(recipeDetails: RecipeDetails, updated: Boolean) {
        // The key comes from the details themselves, so any existing entry for that recipe is
        // replaced, including a partial one.
        recipeDetailsByRecipeId[recipeDetails.recipe.id.value] =
            RecipeDetailsWithUpdateStatus(
                recipeDetails = recipeDetails,
                updated = updated,
                isPartial = false,
            )
    }

    fun putPartial(partialRecipe: PartialRecipe, updated: Boolean) {
        val recipeId = partialRecipe.id.value

        // A full entry is never replaced by a partial one
        val recipeDetailsCacheEntry = recipeDetailsByRecipeId[recipeId]
        if (recipeDetailsCacheEntry != null && !recipeDetailsCacheEntry.isPartial) {
            return
        }

        // Only reached when there is no entry or the existing entry is partial, so a newer partial
        // replaces an older partial.
        val recipeDetails = partialRecipe.toRecipeDetails()
        recipeDetailsByRecipeId[recipeId] =
            RecipeDetailsWithUpdateStatus(
                recipeDetails = recipeDetails,
                updated = updated,
                isPartial = true,
            )
    }
}
