/*
 * Serializable analytics log for a hint being shown, carrying a keyword and fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanHintShowLog(
    val keyword: String,
) : AnalyticsLog {
    val event: String = "my_meal_plan.hint.show"
}
