/*
 * Serializable analytics log for a purchase click on the meal plan paywall, with a target naming
 * the monthly, past-weekly or future-weekly screen.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanPaywallPurchaseClickLog(
    val target: Target,
) : AnalyticsLog {
    /**
     * Declared in the body with a default, so formats that skip default values omit it unless set
     * to encode defaults.
     */
    val event: String = "my_meal_plan.paywall.purchase.click"

    enum class Target {
        @SerialName("monthly")
        Monthly,

        @SerialName("weekly_past")
        WeeklyPast,

        @SerialName("weekly_future")
        WeeklyFuture,
    }
}
