/*
 * Serializable analytics record for deleting a planned recipe; the recipe id is written under
 * recipe_id, and keyword and id may be null.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanPlannedRecipeDeleteLog(
    val keyword: String?,
    @SerialName("recipe_id") val recipeId: Int?,
    val target: String,
) : AnalyticsLog {
    val event: String = "my_meal_plan.planned_recipe.delete"
}
