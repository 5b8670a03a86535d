/*
 * One-off navigation commands sent from the delegate to the view.
 */
package pelbevio

import com.torvera.android.entity.ids.RecipeId

sealed class ViewEffect {
    data class NavigateToRecipeView(val recipeId: RecipeId) : ViewEffect()
}
