/*
 * Navigation requests the detail report's view model sends: go back, open the reported recipe by
 * id, or open a tapped lorvibex comment.
 */
package com.torvera.android.recipeactivity.recipedetailreport

import com.torvera.android.entity.Comment
import com.torvera.android.entity.ids.RecipeId

/** Where the recipe's detail report goes (RecipeDetailReportFragment). */
sealed class RecipeDetailReportEvent {
    data object NavigateBack : RecipeDetailReportEvent()
    data class OpenRecipe(val id: RecipeId) : RecipeDetailReportEvent()
    data class OpenLorvibex(val lorvibex: Comment) : RecipeDetailReportEvent()
}
