/*
 * Serializable analytics log for the monthly plan view, recording whether the shown month is
 * current, past or future, plus a keyword.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanMonthlyShowLog(
    val target: Target,
    val keyword: String,
) : AnalyticsLog {
    val event: String = "my_meal_plan.monthly.show"

    enum class Target {
        @SerialName("current")
        Current,

        @SerialName("past")
        Past,

        @SerialName("future")
        Future,
    }
}
