/*
 * Serializable analytics record for moving a planned recipe from one date to another; both dates
 * are required strings, while keyword and recipe id are nullable.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanPlannedRecipeMoveLog(
    val keyword: String?,
    @SerialName("recipe_id")
    val recipeId: Int?,
    @SerialName("from_date")
    val fromDate: String,
    @SerialName("to_date")
    val toDate: String
) : AnalyticsLog {
    val event: String = "my_meal_plan.planned_recipe.move"
}
