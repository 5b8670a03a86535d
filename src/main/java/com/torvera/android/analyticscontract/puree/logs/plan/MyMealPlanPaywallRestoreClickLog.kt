/*
 * Serializable analytics log for a restore click on the meal plan paywall, using the same three
 * target strings as the purchase click log.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanPaywallRestoreClickLog(
    val target: Target,
) : AnalyticsLog {
    val event: String = "my_meal_plan.paywall.restore.click"

    /**
     * Serial names like "weekly_past" are what the log stores, so changing them alters the emitted
     * data.
     */
    enum class Target {
        @SerialName("monthly")
        Monthly,

        @SerialName("weekly_past")
        WeeklyPast,

        @SerialName("weekly_future")
        WeeklyFuture,
    }
}
