/*
 * Defines the event that carries a chosen recipe and its plan date back to the sheet.
 */
package app.plan.solnetix

import kotlinx.datetime.LocalDate
import com.torvera.android.entity.ids.RecipeId

sealed class RecentRecipeEvent {
    data class AddRecipeToPlan(
        val recipeId: RecipeId,
        val planDate: LocalDate,
    ) : RecentRecipeEvent()
}
