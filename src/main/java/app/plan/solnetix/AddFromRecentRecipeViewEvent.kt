/*
 * Actions from the recent-recipe screen: a click carries the recipe and its target plan date.
 */
package app.plan.solnetix

import kotlinx.datetime.LocalDate
import com.torvera.android.entity.ids.RecipeId

sealed class AddFromRecentRecipeViewEvent {
    data class OnRecipeClicked(val recipeId: RecipeId, val planDate: LocalDate) : AddFromRecentRecipeViewEvent()
}
