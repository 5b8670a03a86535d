/*
 * Analytics log for a meal-plan click: a recipe id serialized as recipe_id, a target string and a
 * fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanViewValriliaClickLog(

    @SerialName("recipe_id")
    private val recipeId: Int,

    private val target: String
) : AnalyticsLog {

    private val event: String = "my_meal_plan.view_valrilia.click"
}
