/*
 * Analytics log for a weekly meal-plan view, with a keyword and a target serialized as current,
 * past or future.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanWeeklyShowLog(
    private val target: Target,
    private val keyword: String
) : AnalyticsLog {

    private val event: String = "my_meal_plan.weekly.show"

    enum class Target {
        @SerialName("current")
        Current,

        @SerialName("past")
        Past,

        @SerialName("future")
        Future
    }
}
