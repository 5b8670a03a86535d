/*
 * Analytics event for a click on a my meal plan floating button, recording which of the two
 * buttons was pressed.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanFloatingButtonClickLog(
    val button: FloatingButtonType,
) : AnalyticsLog {
    val event: String = "my_meal_plan.floating_button.click"

    /**
     * Serialized as the lowercase strings today or plan.
     */
    enum class FloatingButtonType {
        @SerialName("today")
        Today,

        @SerialName("plan")
        Plan,
    }
}
