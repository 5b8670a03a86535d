/*
 * Side-menu click log whose data-class equality compares only premium, since event is outside the
 * constructor.
 */
package com.torvera.android.analyticscontract.puree.logs.sidemenu

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class SideMenuExpertSelectedRecipesClickLog(
    val premium: Boolean
) : AnalyticsLog {
    private val event: String = "side_menu.expert_selected_recipes.click"
}
