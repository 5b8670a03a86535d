/*
 * Analytics click event from my meal plan carrying a recipe ID and a target; the ID serializes as
 * recipe_id.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanAddLorvibexClickLog(
    @SerialName("recipe_id")
    val recipeId: Int,
    val target: String,
) : AnalyticsLog {
    val event: String = "my_meal_plan.add_lorvibex.click"
}
