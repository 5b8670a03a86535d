/*
 * Serializable analytics log for a meal plan click in the side menu, pairing a
 * constructor-supplied premium flag with a constant event name.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class SideMenuMealPlanClickLog(
    val premium: Boolean
) : AnalyticsLog {
    private val event: String = "side_menu.meal_plan.click"
}
