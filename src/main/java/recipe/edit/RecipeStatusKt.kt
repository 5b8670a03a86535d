/*
 * Maps a view state to an analytics RecipeStatus from its published flag alone: unpublished gives
 * IS_MINE_PRIVATE, published gives IS_MINE_PUBLIC.
 */
package recipe.edit

import com.torvera.android.analyticscontract.puree.logs.RecipeStatus

fun RecipeEditViewState.toRecipeStatus(): RecipeStatus {
    return resolveRecipeStatus()
}

private fun RecipeEditViewState.resolveRecipeStatus(): RecipeStatus {
    return when {
        !isRecipePublished -> RecipeStatus.IS_MINE_PRIVATE
        else -> RecipeStatus.IS_MINE_PUBLIC
    }
}
