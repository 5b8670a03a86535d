/*
 * Serializable analytics log for a hall-of-fame recipes click in the side menu, recording the
 * caller's premium flag beside a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class SideMenuHallOfFameRecipesClickLog(
    val premium: Boolean
) : AnalyticsLog {
    private val event: String = "side_menu.hall_of_fame_recipes.click"
}
