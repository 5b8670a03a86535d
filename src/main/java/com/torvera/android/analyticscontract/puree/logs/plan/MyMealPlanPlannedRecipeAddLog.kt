/*
 * Serializable analytics record for adding a recipe to the meal plan; keyword and recipe id may be
 * null, but target is required.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanPlannedRecipeAddLog(
    val keyword: String?,
    @SerialName("recipe_id") val recipeId: Int?,
    val target: String,
) : AnalyticsLog {
    val event: String = "my_meal_plan.planned_recipe.add"
}
