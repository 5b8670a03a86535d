/*
 * Serializable analytics record for duplicating a planned recipe; keyword and recipe id are
 * nullable, and the event name is fixed for the whole class.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanPlannedRecipeDuplicateLog(
    val keyword: String?,
    @SerialName("recipe_id")
    val recipeId: Int?,
    val target: String
) : AnalyticsLog {
    val event: String = "my_meal_plan.planned_recipe.duplicate"
}
